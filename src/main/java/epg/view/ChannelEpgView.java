/*
 * Declares the screen commands a channel EPG presenter sends, with Moxy strategy annotations
 * deciding what is replayed to a view that attaches later. ChannelEpgViewState implements each
 * method as a queued command.
 */
package epg.view;

import java.util.List;

import moxy.MvpView;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.SkipStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.epg.ChannelEpgAndEpgGenre;

import ru.rt.video.app.networkdata.data.Channel;
import ru.rt.video.app.networkdata.data.Epg;
import ru.rt.video.app.networkdata.data.EpgData;

public interface ChannelEpgView extends MvpView {

	@StateStrategyType(value = AddToEndSingleStrategy.class)
	void updateItemByPosition(int position);

	@StateStrategyType(value = AddToEndSingleStrategy.class)
	void showEpgDetails(Epg epg, Channel channel);

	@StateStrategyType(value = AddToEndSingleStrategy.class)
	void updateEpgForChannel(Epg epg);

	@StateStrategyType(value = AddToEndSingleStrategy.class)
	void onEpgSelected(Epg epg, Channel channel);

	/**
	 * SkipStrategy commands reach only views attached at call time and are never replayed.
	 */
	@StateStrategyType(value = SkipStrategy.class)
	void showErrorAndCloseFragment(String currentError);

	/**
	 * Sharing the LOAD_RESULT tag, showError and showLoadResult replace each other in the queue,
	 * so a reattached view sees only the latest load outcome.
	 */
	@StateStrategyType(tag = "LOAD_RESULT", value = AddToEndSingleTagStrategy.class)
	void showError(Throwable throwable);

	@StateStrategyType(tag = "LOAD_RESULT", value = AddToEndSingleTagStrategy.class)
	void showLoadResult(List<ChannelEpgAndEpgGenre> epgs, Channel selectedChannel);

	@StateStrategyType(value = AddToEndSingleStrategy.class)
	void showEpgs(List<EpgData> epgList, Channel channel, Epg selectedEpg);

	@StateStrategyType(SkipStrategy.class)
	void finishGuidedStep();
}
