package lazy.singletons;

import java.util.concurrent.Callable;

import io.reactivex.Scheduler;

import io.reactivex.plugins.RxJavaPlugins;

import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.internal.schedulers.IoScheduler;

/**
 * Each Scheduler is created in its own nested holder, so it is constructed only when a provider's
 * call() first reads that holder. The JVM runs each holder's initializer once.
 */
public final class LazySingletons {

    /**
     * first goes through SecondProvider to SecondHolder; field and holder names do not line up.
     */
    public static final Scheduler first =
            RxJavaPlugins.initSingleScheduler(new SecondProvider());

    public static final class SecondProvider implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return LazySingletons.SecondHolder.instance;
        }
    }

    public static final class SecondHolder {
        public static final Scheduler instance =
                new SingleScheduler();
    }

    /**
     * second goes through FirstProvider to FirstHolder.
     */
    public static final Scheduler second =
            RxJavaPlugins.initComputationScheduler(new FirstProvider());

    public static final class FirstProvider implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return LazySingletons.FirstHolder.instance;
        }
    }

    public static final class FirstHolder {
        public static final Scheduler instance =
                new ComputationScheduler();
    }

    public static final class ThirdProvider implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return LazySingletons.FourthHolder.instance;
        }
    }

    public static final class FourthHolder {
        public static final Scheduler instance =
                new NewThreadScheduler();
    }

    /**
     * fourth goes through FourthProvider to ThirdHolder.
     */
    public static final Scheduler fourth =
            RxJavaPlugins.initIoScheduler(new FourthProvider());

    /** Set in the static block below, after the trampoline scheduler: the new-thread scheduler. */
    public static final Scheduler third;

    static {
        // Reading the field initializes TrampolineScheduler
        TrampolineScheduler sharedInstance = TrampolineScheduler.instance();
        // A second read does not rerun TrampolineScheduler's initializer, because class initialization
        // happens once.
        TrampolineScheduler sharedInstanceAgain = TrampolineScheduler.instance();
        // Static initializers run in source order, so this runs after first, second and fourth are
        // assigned. ThirdProvider reads FourthHolder; the result is kept as third.
        third = RxJavaPlugins.initNewThreadScheduler(new ThirdProvider());
    }

    public static final class FourthProvider implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return LazySingletons.ThirdHolder.instance;
        }
    }

    public static final class ThirdHolder {
        public static final Scheduler instance =
                new IoScheduler();
    }
}
