/*
 * Handles a tap on a PDF entry by downloading the named file and opening it. The base address
 * comes from the "meltavia.files" property or its default, with the item name appended. The local
 * file is saved as the name plus ".pdf".
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.meltavia.activity.DrugVerifyActivity;
import com.meltavia.domain.DownloadInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DrugVerifyPdfItemClickListener implements AdapterView.OnItemClickListener{


	 final DrugVerifyActivity activity;

	    public DrugVerifyPdfItemClickListener(DrugVerifyActivity activity) {
	        this.activity = activity;
	    }
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		

		String name = (String) parent.getItemAtPosition(position);
		if(name!=null){
		DownloadInfo info = new DownloadInfo();
		String  filename=name+".pdf";
		String  fileurl=System.getProperty("meltavia.files", "http://pdf.example") + "/" + name;
		try {
			// URLEncoder escapes everything, so ':' and '/' are put back and the '+' for a space
			// becomes %20. For example, "A B" ends the URL as "A%20B", while a real '+' stays as
			// %2B.
			fileurl = URLEncoder.encode(fileurl,"utf-8");
			fileurl=fileurl.replaceAll("\\+", "%20");
			fileurl=fileurl.replaceAll("%3A", ":");
			fileurl=fileurl.replaceAll("%2F", "/");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// 设置下载参数 包括 文件名 url  文件大小
		info.setFilename(filename);
		info.setFileurl(fileurl);
		info.setFilesize(0);

		FileDownloader fd = new FileDownloader(); // 下载管理类
  
		fd.setContext(this.activity); // 设置 view上下文对象 Activity
		fd.setAdEnabled(true);

		fd.startDownload(info, DownloadOptions.DownloadMode.OPEN); // 启动下载并且自动打开文件
		}
	}
}
