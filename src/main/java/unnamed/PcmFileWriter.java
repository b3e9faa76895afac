/*
 * Saves synthesized audio as raw PCM by appending each writeVoice block to one fixed file, which
 * is opened and closed on every call.
 */
package unnamed;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 测试TTS实现的PcmFileWriter
 *
 */
class PcmFileWriter implements AudioOutputCallback
{
  /**
   * @param lAudioBytesCount 音频数据的字节长度
   * @return 0
   */
  @Override
  public int writeVoice( long lSessionId, AudioBuffer output, long lAudioBytesCount )
  {
    File file = new File("/sdcard/TTSDemo.pcm");
    try
    {
      // An existing file is kept, so audio from earlier runs stays ahead of new blocks; open and
      // write failures are ignored and 0 is still returned.
      file.createNewFile();
    }
    catch( IOException e )
    {
      e.printStackTrace();
    } 
    
    try
    {
      // 写入语音文件
      FileOutputStream out = new FileOutputStream(file, true);
      try
      {
        out.write( output.bytes, 0, (int)lAudioBytesCount);
      }
      finally
      {
        out.close();
      }
    }catch( FileNotFoundException e )
    {
    }catch( IOException e )
    {
    }        
    return 0;
  }
}
