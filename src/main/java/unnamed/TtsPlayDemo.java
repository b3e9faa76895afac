/*
 * Speaks text read through a FileTextInput by streaming the engine's audio to an AudioTrackOutput.
 * The track is created and started before it is registered, then synthesis runs, and the track is
 * stopped before the engine session ends.
 */
package unnamed;

import com.sinovoice.ejtts.TTSEngine;

//测试TTS流式播放实现的Demo

public class TtsPlayDemo
{
  public TtsPlayDemo()
  {
    
  }
  
  public void play()
  {
    String initConfig = "/data/data/Xiaokun_8k_Basic_Unicode_LE_CNPackage.dat"; //初始化配置
    String strEnInitConfig = "ENLIB"; //初始化配置
    String strEmInitConfig = "EMLIB"; //初始化配置
    
    TtsHandleHolder ttsHandleHolder = new TtsHandleHolder();
    TTSEngine.jtTTSInit( new String(initConfig), new String(strEnInitConfig), new String(strEmInitConfig), ttsHandleHolder); // 引擎初始化并返回引擎句柄
    
    // 设置引擎参数
    TTSEngine.a(ttsHandleHolder.handle, 3, 65001);
    TTSEngine.a(ttsHandleHolder.handle, 9, 1);
         
    AudioTrackOutput callback = new AudioTrackOutput();
    // createTrack must come before play and any writes, because AudioTrackOutput ignores them
    // while no track exists.
    callback.createTrack();
    callback.play();
    TTSEngine.jtTTSSetOutputVoiceCB(ttsHandleHolder.handle, callback);
    
    FileTextInput textInput = new FileTextInput();
    textInput.setFileName("/data/TTSDemo.txt");//从文件读取合成文本
    TTSEngine.jtTTSSetInputTextCB(ttsHandleHolder.handle, textInput);//指定合成文本对象
    
    TTSEngine.jtTTSSynthesize(ttsHandleHolder.handle);//合成     
    
    callback.stop();    
    
    TTSEngine.jtTTSEnd(ttsHandleHolder.handle);    
  }
  
}
