/*
 * Supplies text to the engine in pieces: setText encodes it with the default charset and splits it
 * into 1024-byte chunks. Each fillText call copies the next chunk into the output buffer and
 * reports its length, or reports 0 once all chunks are used.
 */
package unnamed;

/** 测试TTS实现分片的ChunkedTextInput，按块提供文本。*/
class ChunkedTextInput implements TextInputCallback
{
  private final String tag = "TextInputCB";
  private final int CHUNK_SIZE = 1024;
  
  private String text;
  private byte[] bytes;
  private int chunkIndex = 0;
  private int chunkCount;
  private byte[][] chunks;
  ChunkedTextInput()
  {

  }
  
  /** 设置要播放的文本*/
  public int setText( String text )
  {
    this.text = text;
    chunkIndex = 0;
    bytes = text.getBytes();
    int len = bytes.length;
    // The +1 always adds a chunk, so a 2048-byte text gives chunks of 1024, 1024 and 0 bytes, and
    // an empty text gives one empty chunk.
    chunkCount = len / CHUNK_SIZE + 1;
    chunks = new byte[chunkCount][];
    int i = 0, start = 0, end = 0;
    while (i < chunkCount)
    {
      end = start + CHUNK_SIZE;
      if (end >= len)
        end = len;
      chunks[i] = new byte[end - start];
      System.arraycopy( bytes, start, chunks[i], 0, end - start );
      i++;
      start = end;
    }
    return 0;
  }

  /** 返回要播放的文本*/
  public String getText()
  {
    return text;
  }
  
  @Override
  public int fillText( AudioBuffer output, TtsHandleHolder outTextLenHolder)
  {
    if( chunkIndex < chunkCount ) 
    {
      byte[] chunk = chunks[chunkIndex];
      System.arraycopy( chunk, 0, output.bytes, 0, chunk.length );
      outTextLenHolder.handle = (long)chunk.length;
    }
    else 
    {
      outTextLenHolder.handle = 0;
    }

    chunkIndex++;
    return 0;
  }
  
}
