/*
 * Scrolls a ListView automatically while a touch stays near an edge of the touched view. onTouch
 * turns each down or move position into a per-axis velocity. When the list can move that way and
 * no scroll is running, it starts ScrollRunnable, which reposts itself each animation frame and
 * scrolls the list by the ramped vertical delta. ScrollAnimation holds the shared timing: a
 * ramp-up begun on the runnable's first run, and a ramp-down begun by updateScrollState on up or
 * cancel.
 */
package widget;

import android.content.res.Resources;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;

public abstract class AutoScroller implements View.OnTouchListener {
   public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
   public Runnable scrollRunnable;
   /**
    * Cleared on each ACTION_DOWN, so only the first activation in a gesture waits activationDelay.
    */
   public boolean scrollStarted;
   /**
    * True from activation until the runnable's first run, which then resets the animation.
    */
   public boolean pendingReset;
   /**
    * Set on ACTION_DOWN; the first scrolling step sends one ACTION_CANCEL to the target.
    */
   public boolean pendingCancel;
   public boolean active;
   public boolean enabled;
   public final ScrollAnimation scroller = new ScrollAnimation();
   public final Interpolator edgeInterpolator = new AccelerateInterpolator();
   public float[] relativeEdges = {0.0F, 0.0F};
   public float[] maxEdges = {Float.MAX_VALUE, Float.MAX_VALUE};
   public float[] relativeVelocity = {0.0F, 0.0F};
   public float[] minVelocity = {0.0F, 0.0F};
   public float[] maxVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};
   public final View target;
   public int type;
   public int activationDelay;

   public AutoScroller(View target) {
      this.target = target;
      float density = Resources.getSystem().getDisplayMetrics().density;
      float[] maxVelocity = this.maxVelocity;
      // Velocity limits are in pixels per millisecond, rounded to whole pixels per second. At
      // density 2.0 the max is 3150/1000 = 3.15 and the min below is 630/1000 = 0.63.
      maxVelocity[1] = maxVelocity[0] = (float)((int)(1575.0F * density + 0.5F)) / 1000.0F;
      float[] minVelocity = this.minVelocity;
      minVelocity[1] = minVelocity[0] = (float)((int)(density * 315.0F + 0.5F)) / 1000.0F;
      this.type = 1;
      float[] maxEdges = this.maxEdges;
      maxEdges[0] = Float.MAX_VALUE;
      maxEdges[1] = Float.MAX_VALUE;
      float[] relativeEdges = this.relativeEdges;
      // Edge zones are 20% of the touched view's size on each axis; maxEdges leaves them uncapped.
      relativeEdges[0] = 0.2F;
      relativeEdges[1] = 0.2F;
      float[] relativeVelocity = this.relativeVelocity;
      relativeVelocity[0] = 0.001F;
      relativeVelocity[1] = 0.001F;
      this.activationDelay = TAP_TIMEOUT;
      this.scroller.rampUpDuration = 500;
      this.scroller.rampDownDuration = 500;
   }

   public static float clamp(float value, float min, float max) {
      if(value > max) {
         return max;
      }

      if(value < min) {
         return min;
      }

      return value;
   }

   public final float computeScrollVelocity(int direction, float coordinate, float srcSize, float dstSize) {
      // Example with srcSize 1000 and a touch at 50: the edge is 200 and the leading value is 1 -
      // 50/200 = 0.75. The trailing value is 0, so the difference is -0.75, which the default
      // AccelerateInterpolator squares to 0.5625 and negates.
      float edgeSize = clamp(this.relativeEdges[direction] * srcSize, 0.0F, this.maxEdges[direction]);
      float leadingValue = this.computeEdgeValue(coordinate, edgeSize);
      float difference = this.computeEdgeValue(srcSize - coordinate, edgeSize) - leadingValue;
      float interpolated;
      float value;
      if(difference < 0.0F) {
         interpolated = -this.edgeInterpolator.getInterpolation(-difference);
         value = clamp(interpolated, -1.0F, 1.0F);
      } else if(!(difference > 0.0F)) {
         value = 0.0F;
      } else {
         interpolated = this.edgeInterpolator.getInterpolation(difference);
         value = clamp(interpolated, -1.0F, 1.0F);
      }

      if(value == 0.0F) {
         return 0.0F;
      }

      float relative = this.relativeVelocity[direction];
      float min = this.minVelocity[direction];
      float max = this.maxVelocity[direction];
      float targetVelocity = relative * dstSize;
      if(value > 0.0F) {
         return clamp(value * targetVelocity, min, max);
      }

      // The magnitude is clamped and the sign restored. With dstSize 1000 and density 2.0, 0.5625
      // × 1.0 is raised to the min 0.63, giving -0.63.
      return -clamp(-value * targetVelocity, min, max);
   }

   public final float computeEdgeValue(float current, float leading) {
      if(leading == 0.0F) {
         return 0.0F;
      }

      int type = this.type;
      // Types 0 and 1 pull from 1 at the edge down to 0 at the zone's inner border, and type 1
      // also pulls fully outside the view while active. Type 2 pulls only outside the view,
      // growing with distance.
      if(type != 0 && type != 1) {
         if(type == 2 && current < 0.0F) {
            return current / -leading;
         }
      } else if(current < leading) {
         if(current >= 0.0F) {
            return 1.0F - current / leading;
         }

         if(this.active && type == 1) {
            return 1.0F;
         }
      }

      return 0.0F;
   }

   public final void updateScrollState() {
      // Before the runnable's first run nothing has ramped, so clearing active is enough; the
      // runnable then returns at once.
      if(this.pendingReset) {
         this.active = false;
      } else {
         ScrollAnimation scroller = this.scroller;
         long now = AnimationUtils.currentAnimationTimeMillis();
         // 250 ms into a 500 ms ramp-up, progress is 0.25. The ramp-down then lasts 250 ms and
         // moves progress from 0.75 to 1, keeping the speed factor at 0.75 across the switch.
         int elapsed = (int)(now - scroller.startTime);
         int duration = 0;
         if(elapsed > scroller.rampDownDuration) {
            duration = scroller.rampDownDuration;
         } else if(elapsed >= 0) {
            duration = elapsed;
         }

         scroller.elapsedTime = duration;
         scroller.relativeRampFraction = scroller.computeProgress(now);
         scroller.endTime = now;
      }

   }

   public boolean canScrollInDirection() {
      ScrollAnimation scroller = this.scroller;
      float deltaY = scroller.deltaY;
      // A zero delta gives 0/0 = NaN, which casts to 0, so no vertical scroll is allowed.
      int verticalDirection = (int)(deltaY / Math.abs(deltaY));
      float deltaX = scroller.deltaX;
      int horizontalDirection = (int)(deltaX / Math.abs(deltaX));
      if(verticalDirection != 0) {
         ListView listView = ((ListViewAutoScroller)this).listView;
         int count = listView.getCount();
         boolean canScroll;
         if(count != 0) {
            int childCount = listView.getChildCount();
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            // Down needs items past the last visible one or a last child below the bottom. Up
            // needs items above the first or a first child above the top.
            if(verticalDirection > 0
                  ? firstVisiblePosition + childCount < count
                  || listView.getChildAt(childCount - 1).getBottom() > listView.getHeight()
                  : verticalDirection < 0 && (firstVisiblePosition > 0 || listView.getChildAt(0).getTop() < 0)) {
               canScroll = true;
            } else {
               canScroll = false;
            }
         } else {
            canScroll = false;
         }

         if(canScroll) {
            return true;
         }
      }

      return false;
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      if(!this.enabled) {
         return false;
      }

      // 0 is down, 1 up, 2 move, 3 cancel. Down and move update the velocity, up and cancel begin
      // the ramp-down, and other actions are ignored.
      int actionMasked = event.getActionMasked();
      if(actionMasked != 0) {
         if(actionMasked == 1) {
            this.updateScrollState();
            return false;
         }

         if(actionMasked != 2) {
            if(actionMasked != 3) {
               return false;
            }

            this.updateScrollState();
            return false;
         }
      } else {
         this.pendingCancel = true;
         this.scrollStarted = false;
      }

      float velocityX = this.computeScrollVelocity(0, event.getX(), (float)view.getWidth(), (float)this.target.getWidth());
      float velocityY = this.computeScrollVelocity(1, event.getY(), (float)view.getHeight(), (float)this.target.getHeight());
      ScrollAnimation scroller = this.scroller;
      scroller.deltaX = velocityX;
      scroller.deltaY = velocityY;
      if(!this.active && this.canScrollInDirection()) {
         if(this.scrollRunnable == null) {
            this.scrollRunnable = new ScrollRunnable();
         }

         this.active = true;
         this.pendingReset = true;
         int delay;
         // A re-activation later in the same gesture runs at once.
         if(!this.scrollStarted && (delay = this.activationDelay) > 0) {
            this.target.postOnAnimationDelayed(this.scrollRunnable, (long)delay);
         } else {
            this.scrollRunnable.run();
         }

         this.scrollStarted = true;
      }

      // Always false, so the events still reach the view's own handlers.
      return false;
   }

   public static class ScrollAnimation {
      public int rampUpDuration;
      public int rampDownDuration;
      public float deltaX;
      public float deltaY;
      public float relativeRampFraction;
      public int elapsedTime;
      public long startTime = Long.MIN_VALUE;
      public long endTime = -1L;
      public long lastUpdateTime = 0L;
      public int lastScrollX = 0;
      public int lastScrollY = 0;

      public final float computeProgress(long time) {
         long startTime = this.startTime;
         if(time < startTime) {
            return 0.0F;
         }

         long endTime = this.endTime;
         if(endTime >= 0L && time >= endTime) {
            float fraction = this.relativeRampFraction;
            // With fraction f, progress goes from 1 - f at endTime to 1 after elapsedTime.
            return AutoScroller.clamp((float)(time - endTime) / (float)this.elapsedTime, 0.0F, 1.0F) * fraction + (1.0F - fraction);
         }

         return AutoScroller.clamp((float)(time - startTime) / (float)this.rampUpDuration, 0.0F, 1.0F) * 0.5F;
      }
   }

   public class ScrollRunnable implements Runnable {
      @Override
      public void run() {
         AutoScroller owner = AutoScroller.this;
         if(!owner.active) {
            return;
         }

         if(owner.pendingReset) {
            owner.pendingReset = false;
            ScrollAnimation scroller = owner.scroller;
            long startTime = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
            scroller.endTime = -1L;
            scroller.lastUpdateTime = startTime;
            scroller.relativeRampFraction = 0.5F;
            scroller.lastScrollX = 0;
            scroller.lastScrollY = 0;
         }

         ScrollAnimation scroller = AutoScroller.this.scroller;
         // Finished once the ramp-down has run its elapsedTime; the loop also stops when the list
         // cannot move that way.
         boolean finished = scroller.endTime > 0L && AnimationUtils.currentAnimationTimeMillis() > scroller.endTime + (long)scroller.elapsedTime;
         if(!finished && AutoScroller.this.canScrollInDirection()) {
            if(owner.pendingCancel) {
               owner.pendingCancel = false;
               long now = SystemClock.uptimeMillis();
               // Action 3 is ACTION_CANCEL, so the target drops the touch it was handling before
               // scrolling starts.
               MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0F, 0.0F, 0);
               owner.target.onTouchEvent(cancelEvent);
               cancelEvent.recycle();
            }

            if(scroller.lastUpdateTime == 0L) {
               throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }

            long currentTime = AnimationUtils.currentAnimationTimeMillis();
            float progress = scroller.computeProgress(currentTime);
            long elapsed = currentTime - scroller.lastUpdateTime;
            scroller.lastUpdateTime = currentTime;
            // 4p - 4p² is 0 at p = 0, 1 at p = 0.5 and 0 at p = 1, so speed rises through the
            // ramp-up and falls to zero through the ramp-down. For example, 16 ms at p = 0.5 with
            // deltaY -0.63 scrolls (int)(-10.08) = -10 pixels.
            float scale = (float)elapsed * (progress * 4.0F + -4.0F * progress * progress);
            scroller.lastScrollX = (int)(scroller.deltaX * scale);
            int scrollY = scroller.lastScrollY = (int)(scale * scroller.deltaY);
            ((ListViewAutoScroller)AutoScroller.this).listView.scrollListBy(scrollY);
            AutoScroller.this.target.postOnAnimation(this);
            return;
         }

         AutoScroller.this.active = false;
      }
   }
}
