/*
 * Forwards each synthesized audio block, the first lAudioBytesCount bytes of output.bytes, into
 * the AudioPipe given to setPipe, which must be called before the first writeVoice.
 */
package unnamed;

/** 测试TTS实现的OutputRouter，将合成的音频写入管道。*/
class OutputRouter implements AudioOutputCallback
{
  AudioPipe pipe = null;
  SpeechQueue queue = null;
  SynthesisTask task = null;

  public OutputRouter()
  {}

  public int setPipe( AudioPipe pipe )
  {
    this.pipe = pipe;
    return 0;
  }

  /**
   * @param lAudioBytesCount 音频数据的字节长度
   * @return 0
   */
  @Override
  public int writeVoice( long lSessionId, AudioBuffer output,
      long lAudioBytesCount )
  {
    pipe.write( output.bytes, (int)lAudioBytesCount );
    return 0;
  }
}
