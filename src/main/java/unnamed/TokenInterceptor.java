/*
 * A Retrofit request interceptor that adds an X-AUTH-TOKEN header, carrying the token of the user
 * stored in PreferenceStore, to each outgoing request.
 */
package unnamed;

import android.content.Context;

import retrofit.RequestInterceptor;

/**
 * @desc 读取偏好配置中的值 填充到 HTTP 请求头中
 */
public final class TokenInterceptor implements RequestInterceptor {
	final Context context;

	public TokenInterceptor(Context context) {
		this.context = context;
	}

	@Override
	public void intercept(RequestFacade request) {
		request.addHeader("X-AUTH-TOKEN", PreferenceStore.getUser(context).getToken());
	}
}
