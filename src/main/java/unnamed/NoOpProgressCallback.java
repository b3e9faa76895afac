/*
 * Receives engine progress events and ignores them, returning 0 for each one.
 */
package unnamed;

/**
 * 测试TTS实现的NoOpProgressCallback
 *
 */
class NoOpProgressCallback implements ProgressCallback2
{
  public NoOpProgressCallback()
  {
  }
  /**
   * TTS回调，不做任何处理
   * 
   * @return 0
   */
  @Override
  public int onEvent( long lCBType, long lType )
  {
    return 0;
  }
}
