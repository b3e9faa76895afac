/*
 * Runs streaming playback on its own thread: run reads audio from an AudioPipe into a buffer and
 * passes each chunk to writeChunk, with onStart, onPause and onStop left to subclasses. The loop
 * follows the SpeechPlayer's synthesis task state, waiting while it is stopped and draining the
 * pipe once synthesis is finished. The running flag goes through synchronized accessors, so a
 * setRunning(false) from another thread reaches the loop.
 */
package unnamed;

import java.util.Arrays;

/**
 * 测试TTS实现的AbstractPlayer，实现流式播放控制逻辑。
 *
 */
public abstract class AbstractPlayer implements Runnable
{
  public int bufferSize = 1024;   //音频缓冲区
  final String  tag = "TTSCommonPlayer";
  protected AudioPipe   pipe = null;

  protected boolean     running;
  protected byte[]      buffer;
  protected PlaybackControl listener;
  protected SpeechPlayer player;
  
  public synchronized boolean isRunning()
  {
    return running;
  }
  public synchronized int setRunning( boolean running )
  {
    this.running = running;
    return 0;
  }
  
  abstract protected int onPause();
  
  abstract protected int onStart();

  /**
   * 客户需要重载的，用于控制播放逻辑的接口
   * @return
   */
  abstract protected int onStop();

  /**
   * 客户需要重载的，用于控制数据写出逻辑的接口
   * @return
   */
  abstract protected int writeChunk(byte[] buffer, int i, int len);

  public AbstractPlayer(AudioPipe pipe)
  {
    this.pipe = pipe;
    running = true;
  }

  public AbstractPlayer(AudioPipe pipe, SpeechPlayer player)
  {
    this.pipe = pipe;
    running = true;
    this.player = player;
    buffer = new byte[bufferSize];
  }

  public int setListener( PlaybackControl listener )
  {
    this.listener = listener;
    return 0;
  }

  public int init()
  {
    return 0;
  }

  @Override
  public void run()
  {
    int cursor = 0;
    boolean paused = false;
    // The task state is set to resumed before the loop first checks it, and set back to
    // STATE_STARTED after the loop, before onComplete.
    player.synthTask.setState( player.STATE_RESUMED, 0 );
    onStart();
    while (this.isRunning())
    {
      paused = false;
      // While synthesis is stopped, this polls every 300 ms and calls onPause each time; paused
      // records that a wait happened, so playback restarts with onStart.
      while ((player.synthTask.getState() == player.STATE_STOPPED))
      {
        onPause();
        // 进入暂停等待模式。此时可能继续，也可能 setRunning(false); 放弃。
        if( !this.isRunning() )
          break;
        try
        {
          Thread.sleep(300);
        }
        catch (InterruptedException e)
        {
          e.printStackTrace();
        }
        paused = true;
      }
      if (paused == true)
        onStart(); // 暂停结束，继续播放
      // 新建合成运算时缓冲清零，数组复制时会直接覆盖。
      Arrays.fill(buffer, 0, buffer.length, (byte) 0x00);
      // 5 is player.STATE_FINISHED. The pipe turns read-only and its remaining data is written out
      // until it returns -1, then the loop ends.
      if (player.synthTask.getState() == 5)
      {
        pipe.setReadOnly();    // 所有数据综合完毕，设置管道为只读模式
        // Drains everything left: a positive count is written out, while 0 or a negative code
        // other than -1 waits 500 ms and reads again.
        while ((cursor = pipe.read(buffer, buffer.length)) != -1)
        {
          if (cursor > 0)
          {
            writeChunk(buffer, 0, cursor);       // OK, play
            continue;
          }
          try {
            Thread.sleep(500);
          } catch (InterruptedException e) 
          {
          }
        }
        setRunning(false);         // non-block synthesize end
        break;
      }
      else
      {
        cursor = pipe.read(buffer, buffer.length);
        if (cursor == -4)
          break;   // synthesis error
      }
      // -3 和 -1 表示本次没有可写出的数据
      if (cursor != -3 && cursor != -1)
      {
        writeChunk(buffer, 0, cursor);       // OK, play
      }
    }
    // 写出若干块静音数据，使结尾部分能够播完。
    Arrays.fill(buffer, 0, buffer.length, (byte) 0x00);
    // Four zeroed chunks of buffer.length bytes are written only if the last pass did not wait in
    // the pause loop; with the default 1024-byte buffer that is 4096 bytes.
    if( !paused )
    {
      for( int i = 0;i < 4;i++ )
        writeChunk( buffer, 0, buffer.length );
    }
    
    onStop();
    player.synthTask.setState( player.STATE_STARTED, 0 );
    if( listener != null )
      listener.onComplete();
  }
}
