/*
 * View callbacks for the menu items, the selected index and the loading state.
 */
package menu;

import java.util.List;

import ru.rt.video.app.networkdata.data.MenuItem;

public interface MenuView {
    void showMenu(List<MenuItem> menuItems);

    void showSelectedItem(int index);

    void showLoading(boolean isLoading);
}
