/*
 * Binds the collage screen's inflated view tree to typed fields, so callers reach each view
 * without their own lookups. Both inflate overloads end in bind, which looks up 35 child views by
 * ID in a fixed order. It builds the binding only when every one of them is present. The first
 * absent ID stops the search and is reported by its resource name in a NullPointerException. An
 * instance holds only final references into the tree, so it lives as long as the views it wraps
 * and is rebuilt each time the layout is inflated again.
 */
package com.pelbezo.spsyxj.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelbezo.spsyxj.R;

/** View binding of activity_puzzle, the collage screen: back and save, the collages of styles 1 to 4, their photo slots, and the gaps and rows between them. */
public final class ActivityPuzzleBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot. It is the very view passed to bind, cast to
     * LinearLayout, so it is the top of the tree that every other field lives under.
     */
    private final LinearLayout rootView;
    /**
     * The back and save controls are plain TextViews. Nothing in this binding attaches a click
     * listener or text to them.
     */
    public final TextView puzzleBack;
    public final TextView puzzleSave;
    /**
     * Containers of the four collage styles, one for each style number. The slot, gap and row
     * fields below reuse the same style number in their names.
     */
    public final LinearLayout puzzleStyle1;
    public final LinearLayout puzzleStyle2;
    public final LinearLayout puzzleStyle3;
    public final LinearLayout puzzleStyle4;
    /**
     * Style 1 has three photo slots. Numbering starts at 1, and the slot counts for styles 1 to 4
     * are 3, 4, 6 and 9, so code that walks the slots has to size each style on its own rather
     * than assume one shape.
     */
    public final ImageView puzzle1Slot1;
    public final ImageView puzzle1Slot2;
    public final ImageView puzzle1Slot3;
    /**
     * The four slots of style 2.
     */
    public final ImageView puzzle2Slot1;
    public final ImageView puzzle2Slot2;
    public final ImageView puzzle2Slot3;
    public final ImageView puzzle2Slot4;
    /**
     * The six slots of style 3.
     */
    public final ImageView puzzle3Slot1;
    public final ImageView puzzle3Slot2;
    public final ImageView puzzle3Slot3;
    public final ImageView puzzle3Slot4;
    public final ImageView puzzle3Slot5;
    public final ImageView puzzle3Slot6;
    /**
     * The nine slots of style 4, the largest set. These are the last ImageViews that bind looks
     * up.
     */
    public final ImageView puzzle4Slot1;
    public final ImageView puzzle4Slot2;
    public final ImageView puzzle4Slot3;
    public final ImageView puzzle4Slot4;
    public final ImageView puzzle4Slot5;
    public final ImageView puzzle4Slot6;
    public final ImageView puzzle4Slot7;
    public final ImageView puzzle4Slot8;
    public final ImageView puzzle4Slot9;
    /**
     * These are typed as plain View, so bind accepts any widget class under these IDs. Style 1 has
     * two gaps, styles 2 and 3 have one gap each plus extra rows, and style 4 has none of these
     * fields.
     */
    public final View puzzle1Gap1;
    public final View puzzle1Gap2;
    public final View puzzle2Gap;
    public final View puzzle2Row2;
    public final View puzzle3Gap;
    public final View puzzle3Row2;
    public final View puzzle3Row3;

    /**
     * Private, so bind is the only way to get an instance, and bind guarantees that no argument is
     * null. Many adjacent parameters share a type, so a swap between this list and the call in
     * bind would compile silently; the two orders must stay aligned.
     */
    private ActivityPuzzleBinding(LinearLayout rootView, TextView puzzleBack, TextView puzzleSave,
            LinearLayout puzzleStyle1, LinearLayout puzzleStyle2, LinearLayout puzzleStyle3,
            LinearLayout puzzleStyle4, ImageView puzzle1Slot1, ImageView puzzle1Slot2,
            ImageView puzzle1Slot3, ImageView puzzle2Slot1, ImageView puzzle2Slot2,
            ImageView puzzle2Slot3, ImageView puzzle2Slot4, ImageView puzzle3Slot1,
            ImageView puzzle3Slot2, ImageView puzzle3Slot3, ImageView puzzle3Slot4,
            ImageView puzzle3Slot5, ImageView puzzle3Slot6, ImageView puzzle4Slot1,
            ImageView puzzle4Slot2, ImageView puzzle4Slot3, ImageView puzzle4Slot4,
            ImageView puzzle4Slot5, ImageView puzzle4Slot6, ImageView puzzle4Slot7,
            ImageView puzzle4Slot8, ImageView puzzle4Slot9, View puzzle1Gap1, View puzzle1Gap2,
            View puzzle2Gap, View puzzle2Row2, View puzzle3Gap, View puzzle3Row2,
            View puzzle3Row3) {
        this.rootView = rootView;
        this.puzzleBack = puzzleBack;
        this.puzzleSave = puzzleSave;
        this.puzzleStyle1 = puzzleStyle1;
        this.puzzleStyle2 = puzzleStyle2;
        this.puzzleStyle3 = puzzleStyle3;
        this.puzzleStyle4 = puzzleStyle4;
        this.puzzle1Slot1 = puzzle1Slot1;
        this.puzzle1Slot2 = puzzle1Slot2;
        this.puzzle1Slot3 = puzzle1Slot3;
        this.puzzle2Slot1 = puzzle2Slot1;
        this.puzzle2Slot2 = puzzle2Slot2;
        this.puzzle2Slot3 = puzzle2Slot3;
        this.puzzle2Slot4 = puzzle2Slot4;
        this.puzzle3Slot1 = puzzle3Slot1;
        this.puzzle3Slot2 = puzzle3Slot2;
        this.puzzle3Slot3 = puzzle3Slot3;
        this.puzzle3Slot4 = puzzle3Slot4;
        this.puzzle3Slot5 = puzzle3Slot5;
        this.puzzle3Slot6 = puzzle3Slot6;
        this.puzzle4Slot1 = puzzle4Slot1;
        this.puzzle4Slot2 = puzzle4Slot2;
        this.puzzle4Slot3 = puzzle4Slot3;
        this.puzzle4Slot4 = puzzle4Slot4;
        this.puzzle4Slot5 = puzzle4Slot5;
        this.puzzle4Slot6 = puzzle4Slot6;
        this.puzzle4Slot7 = puzzle4Slot7;
        this.puzzle4Slot8 = puzzle4Slot8;
        this.puzzle4Slot9 = puzzle4Slot9;
        this.puzzle1Gap1 = puzzle1Gap1;
        this.puzzle1Gap2 = puzzle1Gap2;
        this.puzzle2Gap = puzzle2Gap;
        this.puzzle2Row2 = puzzle2Row2;
        this.puzzle3Gap = puzzle3Gap;
        this.puzzle3Row2 = puzzle3Row2;
        this.puzzle3Row3 = puzzle3Row3;
    }

    /**
     * The return type narrows ViewBinding's View to LinearLayout, so callers get the root without
     * a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Shorthand for inflating with no parent and no attaching. LayoutInflater builds the root's
     * XML layout parameters only when given a parent, so here they are dropped until the root is
     * added with parameters of its own.
     */
    public static ActivityPuzzleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false. A null parent with true fails at the
     * addView call.
     */
    public static ActivityPuzzleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach set to false lets LayoutInflater build layout
        // parameters suited to the parent type, while the adding is left to the next step.
        View root = inflater.inflate(R.layout.activity_puzzle, parent, false);
        // Attaching here, rather than inside inflate, keeps the returned view the inflated root
        // itself. With attach set to true, LayoutInflater would return the parent, and bind would
        // search and cast the wrong view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be a LinearLayout, or the final cast throws ClassCastException. A null
     * rootView also ends in a NullPointerException on the error path.
     */
    public static ActivityPuzzleBinding bind(View rootView) {
        // Holds the ID of the lookup in progress. It is assigned before each search, so when the
        // block is left early it names exactly the view that was not found.
        int id;
        // A labeled block used as a forward jump. Each break skips straight to the error path
        // after the block, while a complete run returns from inside and never reaches that path.
        missingId: {
            // Lookups run in declaration order and stop at the first null, so only one missing
            // view is reported even if several are absent.
            id = R.id.puzzle_back;
            TextView puzzleBack = ViewBindings.findChildViewById(rootView, id);
            if (puzzleBack == null) {
                break missingId;
            }

            id = R.id.puzzle_save;
            TextView puzzleSave = ViewBindings.findChildViewById(rootView, id);
            if (puzzleSave == null) {
                break missingId;
            }

            id = R.id.puzzle_style_1;
            LinearLayout puzzleStyle1 = ViewBindings.findChildViewById(rootView, id);
            if (puzzleStyle1 == null) {
                break missingId;
            }

            id = R.id.puzzle_style_2;
            LinearLayout puzzleStyle2 = ViewBindings.findChildViewById(rootView, id);
            if (puzzleStyle2 == null) {
                break missingId;
            }

            id = R.id.puzzle_style_3;
            LinearLayout puzzleStyle3 = ViewBindings.findChildViewById(rootView, id);
            if (puzzleStyle3 == null) {
                break missingId;
            }

            id = R.id.puzzle_style_4;
            LinearLayout puzzleStyle4 = ViewBindings.findChildViewById(rootView, id);
            if (puzzleStyle4 == null) {
                break missingId;
            }

            // Slots are looked up style by style, 3 + 4 + 6 + 9 = 22 ImageViews. The result is
            // cast to the variable's type, so an ID bound to a different widget class fails here
            // with ClassCastException rather than being reported as missing.
            id = R.id.puzzle_1_slot_1;
            ImageView puzzle1Slot1 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle1Slot1 == null) {
                break missingId;
            }

            id = R.id.puzzle_1_slot_2;
            ImageView puzzle1Slot2 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle1Slot2 == null) {
                break missingId;
            }

            id = R.id.puzzle_1_slot_3;
            ImageView puzzle1Slot3 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle1Slot3 == null) {
                break missingId;
            }

            id = R.id.puzzle_2_slot_1;
            ImageView puzzle2Slot1 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle2Slot1 == null) {
                break missingId;
            }

            id = R.id.puzzle_2_slot_2;
            ImageView puzzle2Slot2 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle2Slot2 == null) {
                break missingId;
            }

            id = R.id.puzzle_2_slot_3;
            ImageView puzzle2Slot3 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle2Slot3 == null) {
                break missingId;
            }

            id = R.id.puzzle_2_slot_4;
            ImageView puzzle2Slot4 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle2Slot4 == null) {
                break missingId;
            }

            id = R.id.puzzle_3_slot_1;
            ImageView puzzle3Slot1 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle3Slot1 == null) {
                break missingId;
            }

            id = R.id.puzzle_3_slot_2;
            ImageView puzzle3Slot2 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle3Slot2 == null) {
                break missingId;
            }

            id = R.id.puzzle_3_slot_3;
            ImageView puzzle3Slot3 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle3Slot3 == null) {
                break missingId;
            }

            id = R.id.puzzle_3_slot_4;
            ImageView puzzle3Slot4 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle3Slot4 == null) {
                break missingId;
            }

            id = R.id.puzzle_3_slot_5;
            ImageView puzzle3Slot5 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle3Slot5 == null) {
                break missingId;
            }

            id = R.id.puzzle_3_slot_6;
            ImageView puzzle3Slot6 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle3Slot6 == null) {
                break missingId;
            }

            id = R.id.puzzle_4_slot_1;
            ImageView puzzle4Slot1 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle4Slot1 == null) {
                break missingId;
            }

            id = R.id.puzzle_4_slot_2;
            ImageView puzzle4Slot2 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle4Slot2 == null) {
                break missingId;
            }

            id = R.id.puzzle_4_slot_3;
            ImageView puzzle4Slot3 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle4Slot3 == null) {
                break missingId;
            }

            id = R.id.puzzle_4_slot_4;
            ImageView puzzle4Slot4 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle4Slot4 == null) {
                break missingId;
            }

            id = R.id.puzzle_4_slot_5;
            ImageView puzzle4Slot5 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle4Slot5 == null) {
                break missingId;
            }

            id = R.id.puzzle_4_slot_6;
            ImageView puzzle4Slot6 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle4Slot6 == null) {
                break missingId;
            }

            id = R.id.puzzle_4_slot_7;
            ImageView puzzle4Slot7 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle4Slot7 == null) {
                break missingId;
            }

            id = R.id.puzzle_4_slot_8;
            ImageView puzzle4Slot8 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle4Slot8 == null) {
                break missingId;
            }

            id = R.id.puzzle_4_slot_9;
            ImageView puzzle4Slot9 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle4Slot9 == null) {
                break missingId;
            }

            // Worked case: if only puzzle_2_gap is absent, the 2 controls, 4 styles, 22 slots and
            // both style 1 gaps succeed, 30 lookups in all. Then id becomes puzzle_2_gap, the 31st
            // lookup returns null, and the exception names puzzle_2_gap.
            id = R.id.puzzle_1_gap_1;
            View puzzle1Gap1 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle1Gap1 == null) {
                break missingId;
            }

            id = R.id.puzzle_1_gap_2;
            View puzzle1Gap2 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle1Gap2 == null) {
                break missingId;
            }

            id = R.id.puzzle_2_gap;
            View puzzle2Gap = ViewBindings.findChildViewById(rootView, id);
            if (puzzle2Gap == null) {
                break missingId;
            }

            id = R.id.puzzle_2_row_2;
            View puzzle2Row2 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle2Row2 == null) {
                break missingId;
            }

            id = R.id.puzzle_3_gap;
            View puzzle3Gap = ViewBindings.findChildViewById(rootView, id);
            if (puzzle3Gap == null) {
                break missingId;
            }

            id = R.id.puzzle_3_row_2;
            View puzzle3Row2 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle3Row2 == null) {
                break missingId;
            }

            id = R.id.puzzle_3_row_3;
            View puzzle3Row3 = ViewBindings.findChildViewById(rootView, id);
            if (puzzle3Row3 == null) {
                break missingId;
            }

            // Reached only when all 35 lookups succeeded. The root's type is checked only by this
            // cast, so a root of another ViewGroup type fails here, after every child was found.
            return new ActivityPuzzleBinding((LinearLayout) rootView, puzzleBack, puzzleSave,
                    puzzleStyle1, puzzleStyle2, puzzleStyle3, puzzleStyle4, puzzle1Slot1,
                    puzzle1Slot2, puzzle1Slot3, puzzle2Slot1, puzzle2Slot2, puzzle2Slot3,
                    puzzle2Slot4, puzzle3Slot1, puzzle3Slot2, puzzle3Slot3, puzzle3Slot4,
                    puzzle3Slot5, puzzle3Slot6, puzzle4Slot1, puzzle4Slot2, puzzle4Slot3,
                    puzzle4Slot4, puzzle4Slot5, puzzle4Slot6, puzzle4Slot7, puzzle4Slot8,
                    puzzle4Slot9, puzzle1Gap1, puzzle1Gap2, puzzle2Gap, puzzle2Row2, puzzle3Gap,
                    puzzle3Row2, puzzle3Row3);
        }
        // getResourceName turns the integer ID into its full package, type and entry name, which
        // makes the message readable. If the ID has no name in these resources, it throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers are not forced to handle it. It signals a layout that
        // does not match this binding, not a condition to recover from at runtime.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
