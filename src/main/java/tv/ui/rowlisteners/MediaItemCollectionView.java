/*
 * Contract between the collection screen presenter and its view. It covers collection data,
 * purchase updates, filters, paging and error display, plus progress and analytics from its parent
 * interfaces. Each method's StateStrategyType tells the Moxy view state how to keep the call for
 * views that attach later. The single strategies keep only the newest call of that method or tag,
 * AddToEndStrategy keeps every call, and OneExecutionStateStrategy keeps a call only until it has
 * been applied once.
 */
package tv.ui.rowlisteners;

import com.tordaria.zabava.ui.mediaitem.collection.presenter.MediaItemCollectionPresenter;

import ui.filter.items.FilterCategoryItem;

import java.util.List;

import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndSingleTagStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;
import moxy.viewstate.strategy.StateStrategyType;

import app.mvp.AnalyticsView;
import app.mvp.ProgressView;

import ru.rt.video.app.networkdata.data.MediaItem;
import ru.rt.video.app.networkdata.data.PurchaseOption;

import app.tabs.card.TabsModel;

/**
 * Отображение экрана коллекции
 */
public interface MediaItemCollectionView extends AnalyticsView, ProgressView {

    /**
     * Отобразить данные по сборке
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void showCollectionData(String bgImage, String logo, String name, List<MediaItem> mediaItems, List<TabsModel.TabItem> filterItems);

    /**
     * Обновить кнопку на медиа-элементе, если его только что купили.
     *
     * @param purchasedOption предложение, которое было куплено
     */
    @StateStrategyType(AddToEndSingleStrategy.class)
    void updatePurchasedItem(PurchaseOption purchasedOption);

    /**
     * Добавить список элементов к уже существующему списку
     */
    @StateStrategyType(value = AddToEndStrategy.class, tag = "MEDIA_ITEM_PAGINATION_TAG")
    void appendMediaItems(List<MediaItem> mediaItems);

    /**
     * Отобразить экран ошибки
     */
    @StateStrategyType(value = OneExecutionStateStrategy.class)
    void showErrorScreen(String errorMessage);

    /**
     * Shares FILTER_SCREEN_TAG with showFilterScreen, so whichever of the two was called last is
     * the only one replayed.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "FILTER_SCREEN_TAG")
    void showFilterItems(List<FilterCategoryItem> filterItems);

    /**
     * Only the latest status is kept; for example, true then false leaves just false for a newly
     * attached view.
     */
    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void updateFilterButtonStatus(boolean activeStatus);

    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "FILTER_SCREEN_TAG")
    void showFilterScreen();

    /**
     * Queued separately from the status command, so changing visibility does not discard the last
     * active state.
     */
    @StateStrategyType(value = AddToEndSingleStrategy.class)
    void updateFilterButtonVisibility(boolean isVisible);


    // -------------------------------- PAGINATION ----------------------------------------- |

    /**
     * Отобразить элементы, полученные при пагинации.
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "MEDIA_ITEM_PAGINATION_TAG")
    void showPaginationItems(MediaItemCollectionPresenter.CollectionData data);

    /**
     * Отобразить фрейм лоадера в конец списка во время подгрузки следующей страницы
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "MEDIA_ITEM_PAGINATION_TAG")
    void showPaginationLoader();

    /**
     * Отобразить ошибку пагинации
     */
    @StateStrategyType(value = AddToEndSingleTagStrategy.class, tag = "MEDIA_ITEM_PAGINATION_TAG")
    void showPaginationError(String message);
}
