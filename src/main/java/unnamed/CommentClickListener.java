/*
 * Reports a tap on a comment's click mark by sending a message to the adapter's handler, with what
 * set to 1 and arg1 set to the row position.
 */
package unnamed;

import android.os.Message;
import android.view.View;

class CommentClickListener implements View.OnClickListener {

    final CommentAdapter adapter;

    final int position;

    CommentClickListener(CommentAdapter adapter,int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Message msg = adapter.handler.obtainMessage();
        msg.what = 1;
        msg.arg1 = position;
        msg.sendToTarget();
    }
}
