package unnamed;

/** 播放控制回调接口 */
public interface PlaybackControl
{

  /** 获取计数 */
  public int getCount();

  /** 设置计数 */
  public int setCount(int iCount);

  /** 获取播放模式*/
  public int getMode();

  /** 设置播放模式*/
  public int setMode(int mode);

  /** 获取播放器的当前播放状态*/
  public int getStatus();

  /** 设置播放器的当前播放状态*/
  public int setStatus(int status);

  /**
   * 播放结束时的回调函数
   */
  public int onComplete();
}
