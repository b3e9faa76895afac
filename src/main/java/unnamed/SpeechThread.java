package unnamed;

import android.content.Context;
import android.content.Intent;

/** 测试TTS实现协调多线程合成的SpeechThread，支持异步播放。*/
class SpeechThread extends Thread
{
  private SpeechPlayer player;
  private Context context;
  private final static String ACTION_COMPLETE = "com.sinovoice.action.OnTTSCompleteBroadcast";
  private final String tag = "TTSPlayerThread";
  public SpeechThread()
  {
  }
  public SpeechThread(SpeechPlayer player)
  {
    this.player = player;
  }
  public SpeechThread(SpeechPlayer player, Context context)
  {
    this.player = player;
    this.context = context;
  }
  /**
   * speak must have prepared the player's task, playback and pipe first, since they are read here.
   * The order matches the blocking path: wait for synthesis, end pipe writing, stop the player
   * and wait for it, then stop playback and close the pipe.
   */
  @Override
  public void run()
  {
    // Without a Runnable target, super.run() does nothing.
    super.run();
    SynthesisTask synthTask = player.getSynthTask();
    PlaybackTask playback = player.getPlayback();
    AudioPipe pipe = player.getPipe();
    Thread synthesis = new Thread( synthTask );
    Thread playthread = new Thread( playback );
    playback.setRunning( true );
    synthesis.start(); // 异步播放
    playthread.start();
    try
    {
      synthesis.join();
    }
    catch (InterruptedException e)
    {
    }
    pipe.endWrite();           // 合成完毕，关闭播放
    playback.setRunning( false );   // 放弃播放
    try
    {
      playthread.join();
    }
    catch (InterruptedException e)
    {
    }
    playback.onStop();
    pipe.close();
    // The broadcast is sent only when a context was given.
    if (context != null)
      sendCompleteBroadcast();
  }
  
  private void sendCompleteBroadcast()
  {

    Intent intent = new Intent(ACTION_COMPLETE);
    context.sendBroadcast( intent );
  }
}
