/*
 * Shows the journey home screen as two tabs over a horizontal pager, one for available journeys
 * and one for active journeys, with both screens sharing a single JourneyViewModel. HomeScreen
 * clears the view model's journey state and builds the tab list, and HomeTabs renders it. The tab
 * row and the pager read and drive the same PagerState: a swipe changes the current page, which
 * moves the selected tab and its indicator. A tap on a tab animates the pager to that page in a
 * coroutine.
 */
package util.journey2

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.dratarel.djp.domain.viewModel.JourneyViewModel
import com.dratarel.djp.presentation.R
import com.dratarel.design.ui.theme.UiTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun HomeScreen(
    navController: NavController,
    model: JourneyViewModel = hiltViewModel()
) {
    // Make sure, when arriving at home screen, the entered journey data is cleared.
    model.resetJourneyUiState()

    // Each TabItem pairs a localized title with a composable lambda, and a tab's position in this
    // list is also its pager page index.
    HomeTabs(
        tabs = listOf(
            TabItem(
                title = stringResource(R.string.djp_home_screen_tab_offers) ,
                screen = { AvailableJourneysScreen(navController, model) }
            ),
            TabItem(
                title = stringResource(R.string.djp_home_screen_tab_inbox),
                screen = { ActiveJourneysScreen(navController, model) }
            )
        )
    )
}

@Preview(showBackground = true)
@Composable
fun HomeScreenPreview() {
    UiTheme {
        HomeTabPreviews.tabsLambda()
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HomeTabs(
    tabs: List<TabItem>,
    initialPage: Int = 0
) {
    // The page count is fixed at two, and the pager reads tabs[page] for pages 0 and 1, so the
    // list needs at least two entries.
    val pagerState = rememberPagerState(initialPage = initialPage, pageCount = { 2 })
    val coroutineScope = rememberCoroutineScope()

    Scaffold(
        modifier = Modifier.testTag("HomeScreen"),
        topBar = HomeTabPreviews.topAppBarLambda) { innerPadding ->
        Column(Modifier.padding(top = innerPadding.calculateTopPadding())
        ) {
            // Selection follows pagerState.currentPage rather than its own state, so a swipe and a
            // tap both update the highlighted tab.
            TabRow(
                selectedTabIndex = pagerState.currentPage,
                containerColor = MaterialTheme.colorScheme.primary,
                contentColor = MaterialTheme.colorScheme.onPrimary,
                indicator = { tabPositions ->
                    Box(
                        Modifier
                            .tabIndicatorOffset(tabPositions[pagerState.currentPage])
                            .height(5.dp)
                            .padding(horizontal = 5.dp)
                            .clip(MaterialTheme.shapes.small)
                            .background(MaterialTheme.colorScheme.onPrimary)
                    )
                }
            ) {
                tabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = index == pagerState.currentPage,
                        onClick = {
                          scrollToPage(coroutineScope, pagerState, index)
                        },
                        modifier = Modifier.testTag("tab_" + index),
                        text = {
                            Text(
                                text = tab.title,
                                style = MaterialTheme.typography.bodyMedium
                            ) }
                    )
                }
            }

            // The page index picks the matching TabItem's screen, so a swipe to page 1 shows the
            // second tab's content.
            HorizontalPager(state = pagerState) { page ->
                tabs[page].screen()
            }
        }
    }
}

/**
 * animateScrollToPage is a suspend function, so it runs in a coroutine launched from a scope tied
 * to the composition, which cancels it when the screen leaves.
 */
private fun scrollToPage(
    coroutineScope: CoroutineScope,
    pagerState: PagerState,
    index: Int
) {
    coroutineScope.launch {
        pagerState.animateScrollToPage(index)
    }
}
