package profile;

import ru.rt.video.app.networkdata.data.AgeLevelList;

import vk.p_2;

/**
 * Fetches the list of age levels; it takes no profile or other parameters.
 */
public interface AgeLevelApi {
    p_2<AgeLevelList> getAgeLevels();
}
