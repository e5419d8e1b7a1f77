package advancedsearch

import android.content.Context
import app.organization.OrganizationsList
import search.SearchCriteria

/**
 * Data bound to the advanced search tab layout.
 */
class TabPagerAdapter(val context: Context,
                      val orgsList: OrganizationsList?,
                      val tabIndex: Int,
                      val searchData: SearchCriteria)
