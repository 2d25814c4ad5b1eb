package lazy.singletons;

import java.util.concurrent.Callable;

import core.Service;

import handlers.ErrorHandler;

import impl.FirstService;
import impl.FourthService;
import impl.SecondService;
import impl.SharedService;
import impl.ThirdService;

/**
 * Each Service is created in its own nested holder, so it is constructed only when a provider's
 * call() first reads that holder. The JVM runs each holder's initializer once.
 */
public final class LazySingletons {

    /**
     * first goes through SecondProvider to SecondHolder; field and holder names do not line up.
     */
    public static final Service first =
            ErrorHandler.initialize(new SecondProvider());

    public static final class SecondProvider implements Callable<Service> {
        @Override
        public Service call() {
            return LazySingletons.SecondHolder.instance;
        }
    }

    public static final class SecondHolder {
        public static final Service instance =
                new SecondService();
    }

    /**
     * second goes through FirstProvider to FirstHolder.
     */
    public static final Service second =
            ErrorHandler.initialize(new FirstProvider());

    public static final class FirstProvider implements Callable<Service> {
        @Override
        public Service call() {
            return LazySingletons.FirstHolder.instance;
        }
    }

    public static final class FirstHolder {
        public static final Service instance =
                new FirstService();
    }

    public static final class ThirdProvider implements Callable<Service> {
        @Override
        public Service call() {
            return LazySingletons.FourthHolder.instance;
        }
    }

    public static final class FourthHolder {
        public static final Service instance =
                new FourthService();
    }

    /**
     * fourth goes through FourthProvider to ThirdHolder.
     */
    public static final Service fourth =
            ErrorHandler.initialize(new FourthProvider());

    static {
        // Reading the field initializes SharedService
        SharedService sharedInstance = SharedService.instance;
        // A second read does not rerun SharedService's initializer, because class initialization
        // happens once.
        SharedService sharedInstanceAgain = SharedService.instance;
        // Static initializers run in source order, so this runs after first, second and fourth are
        // assigned. ThirdProvider reads FourthHolder, and the result is not stored.
        ErrorHandler.initialize(new ThirdProvider());
    }

    public static final class FourthProvider implements Callable<Service> {
        @Override
        public Service call() {
            return LazySingletons.ThirdHolder.instance;
        }
    }

    public static final class ThirdHolder {
        public static final Service instance =
                new ThirdService();
    }
}
