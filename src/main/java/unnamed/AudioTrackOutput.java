/*
 * Plays synthesized PCM through an Android AudioTrack: createTrack builds a streaming 8 kHz mono
 * 16-bit track, play starts it, and each writeVoice callback writes its bytes to it. Play, write
 * and stop do nothing until createTrack has run.
 */
package unnamed;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

/**
 * 测试TTS实现的AudioTrackOutput
 *
 */
class AudioTrackOutput implements AudioOutputCallback
{
  private AudioTrack audioTrack = null;//用于从应用程序传输数据到音频播放组件
  
  public int createTrack()
  {
    int audioSampleRate = 8000; //音频采样频率, 用于构造AudioTrack, 构造函数参数
    int audioChannel = AudioFormat.CHANNEL_CONFIGURATION_MONO; //单声道, 用于构造AudioTrack, 构造函数参数
    int audioSampleSize = AudioFormat.ENCODING_PCM_16BIT; //16位, 用于构造AudioTrack, 构造函数参数
    // At 8000 samples per second and 2 bytes per sample, playback uses 16000 bytes per second; the
    // track gets the smallest buffer the platform reports for that format.
    int audioBufferSize = AudioTrack.getMinBufferSize(audioSampleRate, audioChannel, audioSampleSize); //缓冲区最小字节数, 用于构造AudioTrack, 构造函数参数     
    audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, audioSampleRate, audioChannel, 
        audioSampleSize, audioBufferSize, AudioTrack.MODE_STREAM); 
    return 0;
  }
  
  public int play()
  {
    if ( audioTrack != null)
      audioTrack.play();
    return 0;
  }
  
  public int writeAudio( byte[] buffer, int offset, int size)
  {
    int bytesCopied = 0;
    if ( audioTrack != null)
      bytesCopied = audioTrack.write( buffer, offset, size);
    return bytesCopied;
  }
  
  public int stop()
  {
    if ( audioTrack != null)
      audioTrack.stop();
    return 0;
  }

  /**
   * @param lAudioBytesCount 音频数据的字节长度
   * @return 0
   */
  @Override
  public int writeVoice( long lSessionId, AudioBuffer output, long lAudioBytesCount )
  {
    writeAudio( output.bytes, 0, (int)lAudioBytesCount );
    return 0;
  }

}
