/*
 * Holds fixed settings as interface constants: the environment tag, the REST base address, base
 * addresses for picture, PDF, doctor and user files, the share address, and Retrofit's log level,
 * set here to NONE so requests and responses are not logged.
 */
package unnamed;

import retrofit.RestAdapter;

public interface ApiConfig {
    String ENVIRONMENT = "PROD";
    String API_BASE_URL = "https://api.rxapp.example";
    String PIC_BASE_URL = "http://pic-p.oss-cn-beijing.aliyuncs.com/";
    String PDF_BASE_URL = "http://pdf-p.oss-cn-beijing.aliyuncs.com/";
    String DOCTOR_BASE_URL = "http://doctor-p.oss-cn-beijing.aliyuncs.com/";
    String USER_BASE_URL = "http://user-p.oss-cn-beijing.aliyuncs.com/";
    String SHARE_URL = "http://share.rxapp.example/prescription/share/";
    RestAdapter.LogLevel LOG_LEVEL = RestAdapter.LogLevel.NONE;
}
