/*
 * Contract for supplying a HomeScreenChannelsUpdateService's dependencies from outside the
 * service.
 */
package app.homescreen;

import com.tordaria.zabava.ui.homescreenchannel.worker.HomeScreenChannelsUpdateService;

public interface ServiceInjector {

    void injectService(HomeScreenChannelsUpdateService homeScreenChannelsUpdateService);

}
