/*
 * Synthesizes text to a raw PCM file: it starts the engine from a data file, sets two engine
 * parameters, registers a PcmFileWriter for audio and a DemoTextInput for text, runs synthesis and
 * ends the session. No return code is checked, so every call runs in order whatever jtTTSInit
 * returned.
 */
package unnamed;

import com.sinovoice.ejtts.TTSEngine;

/**测试TTS输出到Android音频文件的Demo*/
public class TtsFileDemo
{
  public TtsFileDemo()
  {
    
  }
  
  public void synthesizeToFile()
  {
    String initConfig = "/data/data/Xiaokun_8k_Basic_Unicode_LE_CNPackage.dat"; //初始化配置
    String strEnInitConfig = "ENLIB"; //初始化配置
    String strEmInitConfig = "EMLIB"; //初始化配置
    
    TtsHandleHolder ttsHandleHolder = new TtsHandleHolder();
    TTSEngine.jtTTSInit( new String(initConfig), new String(strEnInitConfig), new String(strEmInitConfig), ttsHandleHolder); // 引擎初始化并返回引擎句柄
    
    // 设置引擎参数
    TTSEngine.a(ttsHandleHolder.handle, 3, 65001);
    TTSEngine.a(ttsHandleHolder.handle, 9, 1);
         
    PcmFileWriter callback = new PcmFileWriter();
    TTSEngine.jtTTSSetOutputVoiceCB( ttsHandleHolder.handle, callback);
    
    DemoTextInput textInput = new DemoTextInput();
    TTSEngine.jtTTSSetInputTextCB(ttsHandleHolder.handle, textInput);//指定合成文本对象
    
    TTSEngine.jtTTSSynthesize(ttsHandleHolder.handle);//合成
    
    TTSEngine.jtTTSEnd(ttsHandleHolder.handle);
  }

}
