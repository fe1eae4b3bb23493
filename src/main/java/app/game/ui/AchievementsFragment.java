/*
 * Shows every achievement of the story as a list, each entry preceded by a thin divider, with
 * entries not yet unlocked masked. onAttach reads the set of unlocked ids from saved state and the
 * achievement definitions from the bundled story asset. onCreateView inflates the screen and keeps
 * its container. onActivityCreated then walks the achievements in order and appends one divider
 * and one text row for each.
 */
package app.game.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import game.core.IntList;
import storage.GameDataReader;
import storage.StateReader;
import game.story.Achievement;
import game.story.GameData;

import java.io.IOException;
import java.util.ArrayList;

import nz.co.karmicshift.echoes_of_cxcothl.R;

public class AchievementsFragment extends Fragment
{
    private LinearLayout achievementsLayout;
    /**
     * Created in onAttach so dp-to-pixel conversion is ready before any row is built.
     */
    private DensityHelper density;
    private GameData story;
    /**
     * Ids of unlocked achievements from saved state; null if reading the state failed.
     */
    private IntList unlockChecker;


    /**
     * Appends two views to achievementsLayout, a divider line and then the entry text, so the list
     * starts with a divider and every entry sits under one.
     */
    private void addAchievementRow(String text)
    {
        View line = new View(requireActivity());

        line.setBackgroundColor(getResources().getColor(R.color.lineColor));

        // The line is full width and 1 dp tall, turned into pixels for this screen; at 320 dpi it
        // is 2 px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                density.scaleForDensity(1));
        params.setMargins(getResources().getDimensionPixelSize(R.dimen.default_spacing),
                getResources().getDimensionPixelSize(R.dimen.default_spacing),
                getResources().getDimensionPixelSize(R.dimen.default_spacing),
                getResources().getDimensionPixelSize(R.dimen.default_spacing));
        line.setLayoutParams(params);

        achievementsLayout.addView(line);

        TextView textView = new TextView(requireActivity());

        textView.setTextColor(getResources().getColor(R.color.textColor));
        textView.setBackgroundColor(Color.TRANSPARENT);

        textView.setText(text);
        textView.setGravity(Gravity.CENTER);

        params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        params.setMargins(0,
                getResources().getDimensionPixelSize(R.dimen.default_spacing),
                getResources().getDimensionPixelSize(R.dimen.default_spacing),
                0);

        textView.setLayoutParams(params);
        // The dimension is already in pixels, so it is applied as pixels; giving it as sp would
        // scale it a second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.achievement_text_size));

        achievementsLayout.addView(textView);
    }


    /**
     * onAttach has loaded the data and onCreateView has set achievementsLayout before this runs.
     * When the loading failed, the data is null and the list stays empty.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        // The story is read after the unlock list, so both are set once the story is.
        if (story == null)
        {
            return;
        }

        for (Achievement achievement : (ArrayList<Achievement>) story.getAchievements())
        {
            // An achievement counts as unlocked when its id appears in the saved list.
            boolean unlocked = unlockChecker.contains(achievement.getId());

            // Locked entries show a fixed mask instead of their text.
            addAchievementRow(unlocked ? achievement.getText() : "???????????????????");
        }
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        density = new DensityHelper(context);

        try
        {
            // Saved state comes from app-private files and the story from the packaged assets,
            // both through the same storage wrapper.
            StorageAccess access = new StorageAccess(context);
            unlockChecker = new StateReader().readNumbers(access);
            story = new GameDataReader(access.openAsset("story.bin")).read();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_achievements, container, false);

        // Kept for addAchievementRow, which appends into this container.
        achievementsLayout = view.findViewById(R.id.achievements_layout);

        return view;
    }


    @Override
    public void onStart()
    {
        super.onStart();
    }
}
