/*
 * Coordinates speech output by linking a SynthesisTask and a PlaybackTask through an AudioPipe.
 * init creates the synthesis task. speak checks the task's state, builds a fresh pipe and playback
 * task, and then either runs both threads and waits for them (MODE_SYNC) or hands them to a
 * SpeechThread (mode 0). finish drops the task, playback and handle when synthesis is not resumed.
 * Most other public methods forward to the task and return RESULT_OK without acting when no task
 * exists.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioTrack;
import android.util.Log;

/** 测试TTS实现协调合成线程与播放线程的SpeechPlayer。*/
public class SpeechPlayer
{
  public final static int RESULT_OK = 0;

  /**
   * STATE_BUSY is what speak and finish return when the task is busy; this 50 to 54 range is
   * separate from the task states 0 to 5 below.
   */
  public final static int STATE_LOADING = 50;  
  public final static int STATE_READY = 51;  
  public final static int STATE_SYNTHESIZING = 52;  
  public final static int STATE_BUSY = 53;
  public final static int STATE_ERROR = 54;  
  
  /**
   * MODE_SYNC is 1, so speak blocks for it. The non-blocking branch runs only for mode 0, which is
   * MODE_ASYNC.
   */
  public final static int MODE_SYNC = 1;
  public final static int MODE_ASYNC = 0;
  private final static String ACTION_COMPLETE = "com.sinovoice.action.OnTTSCompleteBroadcast";
  
  private final String  tag = "TTSPlayer";
  public final int STATE_IDLE = 0;         
  public final int STATE_INIT = 0;
  public final int STATE_STARTED = 1;
  public final int STATE_PAUSED = 2;
  public final int STATE_RESUMED = 3;
  public final int STATE_STOPPED = 4;
  public final int STATE_FINISHED = 5;
  private TtsHandleHolder  handle;
  AudioPipe      pipe = null;
  SynthesisTask      synthTask = null;
  PlaybackTask      playback = null;
  private Context context;
  private int mode;
  private final static float MIN_VOLUME = 0.00001f;
  private final static float MAX_VOLUME = AudioTrack.getMaxVolume();
  /**
   * The volume is kept across speak calls, so each new playback task starts at the level last
   * chosen by setLoud; init resets it to the maximum.
   */
  private float volume = MAX_VOLUME;
  public SpeechPlayer()
  {
  }

  public SpeechPlayer(Context context)
  {
    this.context = context;
  }
  public SynthesisTask getSynthTask()
  {
    return synthTask;
  }
  public PlaybackTask getPlayback()
  {
    return playback;
  }
  public TtsHandleHolder getHandle()
  {
    return handle;
  }
  public AudioPipe getPipe()
  {
    return pipe;
  }
  
  public int init( String initConfig, String strEnInitConfig, String strEmInitConfig,
      TtsHandleHolder handle)
  {
    volume = MAX_VOLUME;
    synthTask = new SynthesisTask();
    // synthTask is assigned even when init fails, so later calls still go to the task while handle
    // stays unset.
    int ret = synthTask.init(initConfig, strEnInitConfig, strEmInitConfig, handle);
    if( ret == 0 )
    {
      this.handle = handle;
    }
    return ret;
  }

  public int setProgressCallback( ProgressCallback2 callback, long sessionId )
  {
    int ret = RESULT_OK;
    if (synthTask == null)
    {
      ret = 5;
    }
    else
    {
      synthTask.setProgressCallback( callback, sessionId );
    }
    return ret;
  }

  public int finish( long sessionId )
  {
    int ret = RESULT_OK;
    if (synthTask == null)
    {
      return 5;
    }
    // Teardown is refused while synthesis is resumed, and STATE_BUSY (53) is returned.
    if( synthTask.getState() == STATE_RESUMED )
    {
      return STATE_BUSY;
    }
    ret = synthTask.finish(sessionId);
    // Clearing these makes later calls take their no-task branches until init runs again; this
    // happens whatever synthTask.finish returned.
    synthTask = null;
    playback = null;
    handle = null;
    
    return ret;
  }

  /**
   * 播放语音
   * 
   * @param speech
   *          播放内容参数字符串
   * @param listener
   *          播放完后回调函数
   * @param sessionId 
   * @return
   */
  public int speak( String speech, PlaybackControl listener, long sessionId )
  {
    int ret = RESULT_OK;
    Log.d(tag,"speech = "+speech);
    TtsHandleHolder outTextLenHolder = new TtsHandleHolder();
    // The value fetchResult leaves in the holder is compared with the task states: stopped leads
    // to getParam, resumed or finished returns STATE_BUSY, and any other value starts a new
    // utterance.
    fetchResult(outTextLenHolder, sessionId);
    if( outTextLenHolder.handle == (long)STATE_STOPPED )
    {
      getParam( sessionId );
    }
    else if( outTextLenHolder.handle == (long)STATE_RESUMED )
    {
      ret = STATE_BUSY;
    }
    else if( outTextLenHolder.handle == (long)STATE_FINISHED )
    {
      ret = STATE_BUSY;
    }
    else
    {
      
      // Each speak gets its own 16384-byte pipe; without a synthesis task the pipe is closed and
      // released again, and speak still returns RESULT_OK.
      pipe = new AudioPipe();
      pipe.allocate( 16384 );
      pipe.open();
      if (synthTask == null)
      {      
        pipe.close();
        pipe.release();
        pipe = null;        
      }
      else
      {
        synthTask.setPipe(pipe);
        synthTask.setTextInput( new ChunkedTextInput() );
        playback = new PlaybackTask( pipe, this );
        playback.init();
        playback.setVolume(volume);
        playback.setListener( listener );
        // mode defaults to 0, so a player that never had setMode called takes the asynchronous
        // branch; a mode other than 0 or 1 creates the pipe and playback but starts no thread.
        if (mode == MODE_SYNC) // 阻塞播放
        {          
          synthTask.setText(speech);
          Thread synthesis = new Thread( synthTask );
          // The state is set to resumed before either thread starts, so finish called in the
          // meantime returns STATE_BUSY.
          synthTask.setState( STATE_RESUMED, sessionId );
          Thread playthread = new Thread( playback );
          playback.setRunning( true );
          synthesis.start();
          playthread.start();
          try
          {
            synthesis.join();
          }
          catch (InterruptedException e)
          {
          }
          // The pipe is closed for writing and the playback loop told to stop only after the
          // synthesis thread has ended; the playback join then waits for that thread to return
          // before onStop and close.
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
          if (context != null)
          {
            sendCompleteBroadcast();
          }
        }
        else if( mode == 0 )
        {
          synthTask.setText(speech);
          // SpeechThread repeats the blocking sequence on its own thread, so speak returns at
          // once.
          SpeechThread thread = new SpeechThread(this,context);
          synthTask.setState( STATE_RESUMED, sessionId );
          thread.start();
        }
      }
    }
    return ret;
  }

  /** 
   * 添加要合成的文本
   * @param speech
   *          播放内容参数字符串
   * @param options
   *          添加文本参数字符串
   * @param sessionId
   *          本次合成的session
   * @return
   */
  public int writeText( String speech, String options, long sessionId )
  {
    if (speech == null )
    {
      return 3;
    }
    if (synthTask == null)
    {
      return RESULT_OK;
    }
    return synthTask.writeText(speech, options, sessionId);
  }

  /**
   * set TTS parameters.
   * 
   * @param type
   *          设置参数
   * @param sessionId
   *          会话Id
   * @return 设置结果
   */
  public int setParam(int type, long sessionId )
  {
    if (synthTask == null)
    {
      return RESULT_OK;
    }
    return synthTask.setParam(type, sessionId);
  }

  public int getParam(long sessionId)
  {
    if (synthTask == null)
    {
      return RESULT_OK;
    }
    return synthTask.getParam(sessionId);
  }

  public int getOutputSize(long sessionId)
  {
    if (synthTask == null)
    {
      return RESULT_OK;
    }
    return synthTask.getOutputSize(sessionId);
  }


  public int fetchResult(TtsHandleHolder holder, long sessionIdBigint )
  {
    if (synthTask == null)
    {
      return RESULT_OK;
    }
        
    return synthTask.fetchResult(holder, sessionIdBigint);
  }
  
  public int setConfig(int lparam, long wParam, long sessionIdBigint)
  {
    if (synthTask == null)
    {
      return RESULT_OK;
    }
    return  synthTask.setConfig(lparam, wParam, sessionIdBigint);
  }

  public int pushText(String speech, long sessionIdBigint )
  {
    if (synthTask == null)
    {
      return RESULT_OK;
    }
    return synthTask.pushText(speech, sessionIdBigint);
  }

  public int queryInfo(int type, TtsHandleHolder holder, long sessionIdBigint)
  {

    if (synthTask == null)
    {
      return RESULT_OK;
    }
    return synthTask.queryInfo(type, holder, sessionIdBigint);
  }

  public void setMode(int mode)
  {
    this.mode = mode;
  }
  
  private void sendCompleteBroadcast()
  {

    Intent intent = new Intent(ACTION_COMPLETE);    
    context.sendBroadcast( intent );
  }  
  
  /**
   * true selects the platform's maximum AudioTrack volume and false the near-silent MIN_VOLUME;
   * the value is applied to the current playback, if any, and kept for the next speak.
   */
  public void setLoud(boolean status)
  {
    if (status)
    {
      volume = AudioTrack.getMaxVolume();
    }
    else
    {
      volume = MIN_VOLUME;
    }
    if (playback != null)
    {
      playback.setVolume(volume);
    }
  }
  
}
