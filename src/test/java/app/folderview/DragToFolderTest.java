package app.folderview;

import static app.carddetails.observers.CardDetailsTest.await;
import static mystuff.observers.MyStuffRootTest.shownFolder;
import static mystuff.observers.MyStuffRootTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.alnovia.AlnoViaFragment;
import app.folderview.ui.FolderItemHolder;

import com.tallatia.tallatia.StartTest;
import com.tallatia.tallatia.app.presentation.features.home.ui.HomeActivity;
import com.tallatia.tallatia.mystuff.data.MyStuffItem;
import com.tallatia.tallatia.mystuff.fragments.folderview.FolderViewFragment;

import java.util.Collections;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowWindowManagerGlobal;
import org.robolectric.util.ReflectionHelpers;

import server.FolderRoutes;
import server.ItemRoutes;

/**
 * Drag and drop: an item's tile held down is dragged; over the folder the quick drop strip shows the folders to drop
 * into, and a drop on one moves the item there.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1400dp")
public class DragToFolderTest {
    @ClassRule
    public static final ExternalResource SERVER = StartTest.serverRule();

    /** The listener of the given kind a view holds (Robolectric runs no real touch or drag, so the test hands them in). */
    static <T> T listener(View view, String field) {
        Object info = ReflectionHelpers.callInstanceMethod(View.class, view, "getListenerInfo");
        return ReflectionHelpers.getField(info, field);
    }

    static DragEvent drag(int action, float x, float y, Object dragged) {
        return DragEventBuilder.newBuilder().setAction(action).setX(x).setY(y).setLocalState(dragged).build();
    }

    @Test
    public void itemDraggedOntoAStripFolderMovesThere() throws Exception {
        String email = "drag@example.com";
        StartTest.storeSession(email);
        FolderRoutes folders = FolderRoutes.of(StartTest.server);
        String root = folders.root(email);
        String recipes = folders.addFolder(email, null, "Recipes");
        folders.addItem(recipes, "Soup", "https://example.com/soup");
        folders.addItem(recipes, "Bread", "https://example.com/bread");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().visible().get();
        StartTest.shownScreen(home);
        FolderViewTest.tapTile(shownFolder(home, root, "Recipes"), "Recipes");
        FolderViewFragment folder = shownFolder(home, recipes, "Soup");

        // The user long-presses Soup's tile and keeps holding it: the press selects it, the held press drags it.
        MyStuffItem soup = null;
        for (MyStuffItem item : folder.viewModel.getCurrentFolder().getItems()) if ("Soup".equals(item.getTitle())) soup = item;
        View tile = ((FolderItemHolder) folder.findViewHolder(soup)).viewGroup;
        long now = SystemClock.uptimeMillis();
        View.OnTouchListener touch = listener(tile, "mOnTouchListener");
        touch.onTouch(tile, MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertTrue(tile.performLongClick());
        assertNotNull("the held tile starts a drag", await(ShadowWindowManagerGlobal::getLastDragClipData));
        assertEquals(soup.getToken(), ShadowWindowManagerGlobal.getLastDragClipData().getItemAt(0).getText().toString());

        // Android hands the folder list the drag: it starts, enters the list, and the strip opens over it.
        View list = folder.binding2.folderList;
        View.OnDragListener dragListener = listener(list, "mOnDragListener");
        dragListener.onDrag(list, drag(DragEvent.ACTION_DRAG_STARTED, 10, 10, soup));
        dragListener.onDrag(list, drag(DragEvent.ACTION_DRAG_ENTERED, 10, 10, soup));
        AlnoViaFragment strip = await(() -> {
            for (Fragment child : folder.getChildFragmentManager().getFragments()) {
                if (child instanceof AlnoViaFragment && child.getView() != null && texts(child.getView()).contains("Trash")) return (AlnoViaFragment) child;
            }
            return null;
        });
        assertNotNull(strip);
        assertTrue(texts(strip.getView()).toString(), texts(strip.getView()).contains("My Stuff"));

        // The item is moved over the parent folder's tile in the strip and dropped there.
        View target = FolderViewTest.find(strip.getView(), "My Stuff");
        Rect at = new Rect();
        target.getGlobalVisibleRect(at);
        dragListener.onDrag(list, drag(DragEvent.ACTION_DRAG_LOCATION, at.centerX(), at.centerY(), soup));
        dragListener.onDrag(list, drag(DragEvent.ACTION_DROP, at.centerX(), at.centerY(), soup));
        dragListener.onDrag(list, drag(DragEvent.ACTION_DRAG_ENDED, at.centerX(), at.centerY(), soup));

        assertTrue(await(() -> ItemRoutes.of(StartTest.server).titles(root).contains("Soup") ? true : null));
        assertEquals(Collections.singletonList("Bread"), ItemRoutes.of(StartTest.server).titles(recipes));
        assertTrue(await(() -> !texts(folder.binding2.folderList).contains("Soup") ? true : null));
    }
}
