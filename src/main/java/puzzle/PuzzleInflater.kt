package puzzle

import android.view.LayoutInflater
import com.pelbezo.spsyxj.databinding.ActivityPuzzleBinding

/** Makes the collage screen's views. */
object PuzzleInflater {
    val inflater: (LayoutInflater) -> ActivityPuzzleBinding = ActivityPuzzleBinding::inflate
}
