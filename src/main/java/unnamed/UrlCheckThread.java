/*
 * Checks a URL on a background thread by sending the given HEAD request and reports the outcome to
 * the activity's message handler through the supplied Message. The Message's what is 200 for
 * status 200, -2 for any other status (for example 404) and -1 when the request throws. The
 * Message is sent exactly once per run.
 */
package unnamed;

import android.os.Message;

import com.meltavia.activity.PrescriptionShowPicVer150Activity;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpHead;

public class UrlCheckThread extends Thread {
    final PrescriptionShowPicVer150Activity activity;
    final HttpClient client;
    final HttpHead head;
    final Message message;

    public UrlCheckThread(PrescriptionShowPicVer150Activity activity, HttpClient client, HttpHead head, Message message) {
        this.activity = activity;
        this.client = client;
        this.head = head;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            HttpResponse response = client.execute(head);
            int code = response.getStatusLine().getStatusCode();
            if (code == 200) {
                message.what = 200;
                PrescriptionShowPicVer150Activity.getMessageHandler(activity).sendMessage(message);
            } else {
                message.what = -2;
                PrescriptionShowPicVer150Activity.getMessageHandler(activity).sendMessage(message);
            }
        } catch (Exception e) {
            e.printStackTrace();
            message.what = -1;
            PrescriptionShowPicVer150Activity.getMessageHandler(activity).sendMessage(message);
        } finally {
            // The client's connection manager is shut down after every run, whatever the outcome,
            // so the same client must not be passed to another check.
            client.getConnectionManager().shutdown();
        }
    }

}
