/*
 * Fills the comment box of the prescription picture screen with a reply prefix when it gets
 * message what 1, whose arg1 is the index of the tapped comment. It focuses the input, opens the
 * soft keyboard, puts the cursor after the prefix, and then records the index and sets the reply
 * flag on the activity. Other message codes do nothing.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.inputmethod.InputMethodManager;

import com.meltavia.activity.PrescriptionShowPicVer150Activity;

/**
 * 回复评论响应消息处理器
 * 主要功能:
 *    1.给评论框中填充评论回复内容,包括用户名
 */

public class CommentReplyHandler extends Handler {


    final PrescriptionShowPicVer150Activity activity;

    public CommentReplyHandler(PrescriptionShowPicVer150Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1://回复评论
                int position = msg.arg1;//得到被点击的Item的position
                // The prefix is "@" plus the commenter's nickname plus ":", so the nickname "Ann"
                // gives "@Ann:", and the cursor later lands at offset 5.
                PrescriptionShowPicVer150Activity.getCommentSendInput(activity).setText("@" + PrescriptionShowPicVer150Activity.getCommentData(activity).getCommentList().get(position).getUserNickname() + ":");//设置默认的回复内容
                PrescriptionShowPicVer150Activity.getCommentSendInput(activity).setFocusable(true); //设置输入框可聚集
                PrescriptionShowPicVer150Activity.getCommentSendInput(activity).setFocusableInTouchMode(true);//设置触摸聚焦
                PrescriptionShowPicVer150Activity.getCommentSendInput(activity).requestFocus();//请求焦点
                InputMethodManager ims = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);//弹出软键盘
                // Flag 1 is InputMethodManager.SHOW_IMPLICIT.
                ims.showSoftInput(PrescriptionShowPicVer150Activity.getCommentSendInput(activity), 1);
                // 将光标移到指定的位置
                PrescriptionShowPicVer150Activity.getCommentSendInput(activity).setSelection(("@" + PrescriptionShowPicVer150Activity.getCommentData(activity).getCommentList().get(position).getUserNickname() + ":").length());//将光标放在符号后面
                //将 replyIndex 的值置为当前评论的位置
                PrescriptionShowPicVer150Activity.setReplyIndex(activity, position);
                // Setting the flag after the index leaves the activity in reply mode, pointed at
                // this comment's position in the comment list.
                PrescriptionShowPicVer150Activity.setReply(activity, true);
                break;
        }
    }
}
