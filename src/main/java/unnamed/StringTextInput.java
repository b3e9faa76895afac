/*
 * Supplies the whole text in one fillText call: the first call reports the UTF-8 byte length, and
 * every later call reports 0.
 */
package unnamed;

import java.io.UnsupportedEncodingException;

/**
 * 
 * 测试的StringTextInput，不阻塞
 *
 */
class StringTextInput implements TextInputCallback
{
  public int callCount = 0;
  private String strSpeech = "";
  public StringTextInput()
  {
  }
  
  public int setText( String strSpeech )
  {
    this.strSpeech = strSpeech;
    return 0;
  }
  
  public String getText()
  {
    return strSpeech;
  }

  /**
   * 只有第一次调用返回文本长度，之后返回0表示文本结束
   * @return 0
   */
  @Override
  public int fillText( AudioBuffer output, TtsHandleHolder outTextLenHolder )
  {
    //only support using string for test
    output.bytes = strSpeech.getBytes();
    try
    {
      byte[] data = strSpeech.getBytes("UTF-8");
      if (callCount < 1)
        outTextLenHolder.handle = data.length;
      else
        outTextLenHolder.handle = 0;
      // setText does not reset callCount, so one instance reports a nonzero length only once, even
      // if the text changes.
      callCount++;
    }catch( UnsupportedEncodingException e )
    {

    }
    return 0;
  }
    
}
