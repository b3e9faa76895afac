package unnamed;

// Advances the animation fraction and reposts itself every 16 ms until it reaches 1.
class ProgressRunnable implements Runnable {
    final av.a holder;

    ProgressRunnable(av.a holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        float f = 1.0F * (float)(holder.e() - holder.d) / (float)holder.e;
        // The run stops once the fraction passes 1 or holder.c has no parent. The fraction is then
        // set to exactly 1, so the finishing branch runs.
        boolean finished = f > 1.0F || holder.c.getParent() == null;
        holder.f = finished ? 1.0F : f;
        holder.d();
        if(holder.f >= 1.0F)
            holder.g();
        else
            holder.c.postDelayed(holder.i, 16L);
    }
}
