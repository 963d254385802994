/*
 * Exercises label selection in SelectLabelsActivity and MyLabelsActivity, where picture labels and
 * video labels sit in two RecyclerViews. label() finds a label by its text among the list's
 * touchable views, and tap() clicks several labels in turn. selected() reports which labels are
 * drawn in white, the colour used for selected ones. The first test covers an account without
 * labels that must pick some after logging in; the second edits an existing account's picture
 * labels and reopens the screen to check they were saved.
 */
package com.um.umei;

import static com.um.umei.LoginTest.loginFromMine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.um.umei.activity.LoginActivity;
import com.um.umei.activity.MyLabelsActivity;
import com.um.umei.activity.SelectLabelsActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class LabelsTest extends AppTestBase {

    /**
     * Searches getTouchables rather than adapter positions, so only labels already laid out can be
     * found. A missing name throws an AssertionError that names it.
     */
    private static TextView label(Activity a, int list, String name) {
        RecyclerView rv = a.findViewById(list);
        waitUntil(() -> rv.getChildCount() > 0);
        for (View v : rv.getTouchables()) {
            if (v instanceof TextView && name.equals(((TextView) v).getText().toString())) {
                return (TextView) v;
            }
        }
        throw new AssertionError("no label " + name);
    }

    /**
     * Clicks the named labels in the given order; each click toggles one label.
     */
    static void tap(Activity a, int list, String... names) {
        for (String name : names) {
            label(a, list, name).performClick();
        }
    }

    /** The labels shown selected (white text) in that list. */
    private static List<String> selected(Activity a, int list) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = a.findViewById(list);
        waitUntil(() -> rv.getChildCount() > 0);
        // Names come from texts(rv), and out keeps their order. Each name is looked up again with
        // label() to read its current text colour.
        for (String name : texts(rv)) {
            if (label(a, list, name).getCurrentTextColor() == ContextCompat.getColor(a, R.color.white)) {
                out.add(name);
            }
        }
        return out;
    }

    @Test
    public void userWithoutLabelsMustPickTwoOfEach() {
        // This account has no saved labels yet, so logging in ends without result code 1004 and
        // opens SelectLabelsActivity instead.
        LoginActivity login = loginFromMine(LoginTest.openMine(), "13900139000");
        assertNotEquals(1004, shadowOf(login).getResultCode());
        SelectLabelsActivity labels = next(login, SelectLabelsActivity.class);
        tap(labels, R.id.rv_picture_labels, "清新", "街拍");
        tap(labels, R.id.rv_video_labels, "舞蹈");
        // Two picture labels and only one video label: finishing is refused with a toast, because
        // each list needs at least two.
        click(labels, R.id.btn_finish);
        assertEquals("每项至少选择两个标签", lastToast());
        assertFalse(labels.isFinishing());
        // A second video label meets the rule, so finishing saves and closes without starting
        // another activity.
        tap(labels, R.id.rv_video_labels, "旅行");
        click(labels, R.id.btn_finish);
        waitUntil(labels::isFinishing);
        assertNull(shadowOf(labels).getNextStartedActivity());

        // Logging in again with the same account now returns 1004, which shows the labels were
        // stored.
        LoginActivity again = signIn(launch(LoginActivity.class, new Intent()), "13900139000", "123456");
        waitUntil(again::isFinishing);
        assertEquals(1004, shadowOf(again).getResultCode());
    }

    @Test
    public void myLabelsShowMineAndSaveEditsAfterEdit() {
        MainActivity main = LoginTest.openMine();
        loginFromMine(main, "13800138000");
        main.findViewById(R.id.sl_mine_labels).performClick();
        MyLabelsActivity mine = next(main, MyLabelsActivity.class);
        assertEquals(List.of("清新", "街拍"), selected(mine, R.id.rv_picture_labels));
        assertEquals(List.of("舞蹈", "生活"), selected(mine, R.id.rv_video_labels));
        // Edit mode is not on yet, so tapping a label leaves the selection unchanged.
        tap(mine, R.id.rv_picture_labels, "古风");
        assertEquals(List.of("清新", "街拍"), selected(mine, R.id.rv_picture_labels));

        click(mine, R.id.ll_title_right);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.btn_finish).getVisibility());
        // In edit mode, tapping 古风 adds it and tapping 清新 removes it, so the saved picture labels
        // become 街拍 and 古风.
        tap(mine, R.id.rv_picture_labels, "古风", "清新");
        click(mine, R.id.btn_finish);
        waitUntil(mine::isFinishing);

        // Reopening from the Mine tab reads the labels back; the video labels were not touched.
        main.findViewById(R.id.sl_mine_labels).performClick();
        MyLabelsActivity reopened = next(main, MyLabelsActivity.class);
        assertEquals(List.of("街拍", "古风"), selected(reopened, R.id.rv_picture_labels));
        assertEquals(List.of("舞蹈", "生活"), selected(reopened, R.id.rv_video_labels));
    }
}
