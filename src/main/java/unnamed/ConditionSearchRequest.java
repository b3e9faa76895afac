package unnamed;

import android.content.Context;

import com.meltavia.myView.TitleBar;

/**
 * Parameters of a favourite check/create/delete request (FavoriteManager.params): who, what, the
 * title bar whose "like" image shows the state, and the action that started it ("click" or not).
 */
public class ConditionSearchRequest {
    private String userId;
    private String referenceType;
    private TitleBar likeView;
    private Context context;
    private String referenceId;
    private String title;
    private String action;

    public ConditionSearchRequest(String userId, String referenceType, TitleBar likeView,
            Context context, String referenceId, String title, String action) {
        this.userId = userId;
        this.referenceType = referenceType;
        this.likeView = likeView;
        this.context = context;
        this.referenceId = referenceId;
        this.title = title;
        this.action = action;
    }

    public String getUserId() {
        return userId;
    }

    public String getReferenceType() {
        return referenceType;
    }

    public TitleBar getLikeView() {
        return likeView;
    }

    public Context getContext() {
        return context;
    }

    public String getReferenceId() {
        return referenceId;
    }

    public String getTitle() {
        return title;
    }

    public String getAction() {
        return action;
    }
}
