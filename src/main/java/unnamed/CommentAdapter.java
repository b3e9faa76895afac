/*
 * Binds a list of Comment objects to list rows. Each row shows the author's nickname, avatar,
 * relative time and content. The list can be replaced with setComments or extended with
 * addComments, and both call notifyDataSetChanged so the widget binds its rows again. A reply row
 * also shows the replied-to comment in a separate block, which is hidden for plain comments. Each
 * bound row's click mark gets a CommentClickListener that posts the row position to the handler
 * from setHandler, so setHandler must be called before any mark is tapped.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltavia.R;
import com.meltavia.domain.Comment;

import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    protected static final String TAG = PrescriptionAdapter.class.getSimpleName();

    private Context context;

    private List<Comment> comments;

    private Comment comment;

    private final LayoutInflater inflater;

    /**
     * Package-visible because CommentClickListener reads it directly; it stays null until
     * setHandler is called.
     */
    Handler handler;

    private String tag;

    /**
     * This and the view fields below hold the views of the row most recently bound. Each getView
     * call overwrites them, so they describe only the row being bound at that moment.
     */
    private ImageView verifiedIcon;

    private TextView userNameView;

    private ImageView avatarView,clickMarkView;

    private TextView timeView;

    private TextView contentView;

    private TextView replyView;

    private LinearLayout replyLayout;

    public Object getItem(int position) {
        return getCommentAt(position);
    }

    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public CommentAdapter(Context context, String tag, List<Comment> comments) {
        this.comments = comments;
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.tag = tag;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return comments == null ? 0 : comments.size();
    }

    public Comment getCommentAt(int position) {
        return comments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Set all comments
     *
     * @param newComments
     */
    public void setComments(List<Comment> newComments) {
        // A null argument is ignored: the current list stays and no rebind is requested.
        if (newComments != null) {
            comments = newComments;
            notifyDataSetChanged();
        }
    }

    /**
     * Add comments
     *
     * @param newComments
     */
    public void addComments(List<Comment> newComments) {
        if (newComments != null) {
            // The list is created only when needed. Otherwise the new items are appended in place
            // to the list object given to the constructor or setComments.
            if (comments == null)
                comments = new ArrayList<Comment>();
            comments.addAll(newComments);
            notifyDataSetChanged();
        }
    }

    @Override
    public boolean isEmpty() {
        // The null check comes first; BaseAdapter.isEmpty then reports whether getCount() is 0.
        return comments == null || super.isEmpty();
    }

    public View getView(int position, View view, ViewGroup viewGroup) {
        Comment comment = getCommentAt(position);
        // Recycled rows are reused, but with no view holder every lookup below runs on each bind.
        if (view == null)
            view = inflater.inflate(R.layout.comment_list_item, viewGroup, false);
        verifiedIcon = (ImageView) view.findViewById(R.id.comment_user_img_v);
        userNameView = (TextView) view.findViewById(R.id.user_name);
        avatarView = (ImageView) view.findViewById(R.id.user_photo);
        clickMarkView = (ImageView) view.findViewById(R.id.comment_click_mark);
        timeView = (TextView) view.findViewById(R.id.time);
        contentView = (TextView) view.findViewById(R.id.txt_comment);
        replyView = (TextView) view.findViewById(R.id.txt_comment_reply);
        replyLayout = (LinearLayout) view.findViewById(R.id.ll_comment_reply);

        if (comment != null) {
            userNameView.setText(comment.getUserNickname());
            // An avatar URL takes priority and is loaded at 100x100. Only when it is null is the
            // avatar id used, as a drawable field name: id 3 gives field "user_avatars3".
            if (comment.getAvatar() != null) {
                AvatarLoader.loadAvatar(comment.getAvatar(), context, avatarView, 100, 100);
            } else if (comment.getAvatarId() != null) {
                int imageId = 0;
                String imageName = "user_avatars" + comment.getAvatarId();
                try {
                    // avatar drawables are looked up by field name
                    Field field = R2.Drawable.class.getField(imageName);
                    // For a static field, Field.getInt ignores its object argument. If the lookup
                    // throws, imageId stays 0.
                    imageId = field.getInt(field.getName());
                } catch (Exception e) {
                    Log.e("ERROR", "PICTURE NOT\u3000FOUND\uff01");
                }
                avatarView.setImageResource(imageId);
            }
            // The pattern has no fractional seconds and no zone. parse(String) reads from the
            // start and stops at the first text it does not match, so trailing text is ignored. On
            // a ParseException the time view keeps its previous text.
            SimpleDateFormat sdf = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss");
            Date datetime = null;
            try {
                if (comment.getCreateAt() != null) {
                    datetime = sdf.parse(comment.getCreateAt());
                    CommonUtils.setRelativeTime(context, timeView, datetime);
                }
            } catch (ParseException e1) {
                e1.printStackTrace();
            }
            if (!comment.getIsReply()) {
                contentView.setText(comment.getContent());
                replyLayout.setVisibility(View.GONE);
            } else {
                // Reply content is built as HTML: the localized "reply" label in grey, the
                // replied-to nickname in cyan, then ":" and the content in grey.
                String textContent = "<font color=\"#3f3f3f\">" + context.getResources().getString(R.string.reply) + "</font><font color=\"#00bcd4\">"
                        + comment.getReplyNickname() + "</font><font color=\"#3f3f3f\">" + ":" + comment.getContent() + "</font>";
                contentView.setText(Html.fromHtml(textContent));
                String replyContent;
                // A parent whose status is "delete" shows the deletion hint, centered, in place of
                // its text. Otherwise the block shows "nickname:content", left aligned.
                if (comment.getReplyStatus().equals("delete")) {
                    replyContent = "<font color=\"#bcbcbc\">" + context.getResources().getString(R.string.delete_commment_hint) + "</font>";
                    replyLayout.setGravity(Gravity.CENTER);
                } else {
                    replyContent = "<font color=\"#00bcd4\">" + comment.getReplyNickname() + "</font><font color=\"#3f3f3f\">" + ":" + comment.getReplyContent() + "</font>";
                    replyLayout.setGravity(Gravity.LEFT);
                }
                replyView.setText(Html.fromHtml(replyContent));
                replyLayout.setVisibility(View.VISIBLE);
            }

            // A new listener is made on each bind and captures the current position, so a recycled
            // row reports the position it shows now.
            clickMarkView.setOnClickListener(new CommentClickListener(this,position));
        }

        return view;
    }
}
