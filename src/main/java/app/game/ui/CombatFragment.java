/*
 * Runs the battle screen: an enemy picture, the enemy's health, and a growing log of what
 * happened, with each entry aligned by who acted. The attack button runs one player turn on the
 * session's battle and then refreshes the screen. A refresh appends only the log entries not yet
 * shown and, once the battle is over, swaps the attack buttons for the finish buttons.
 * onCreateView binds the views and resets the shown count; onActivityCreated fetches the battle,
 * loads the picture and draws the starting state.
 */
package app.game.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import game.core.Battle;
import game.core.GameSession;
import game.core.LogEntry;
import game.story.Skill;

import java.io.IOException;
import java.io.InputStream;

import nz.co.karmicshift.echoes_of_cxcothl.R;
import nz.co.karmicshift.engine.view.MainActivity;

public class CombatFragment extends Fragment
{
    private Battle combat;
    private GameSession gameSession;

    private ScrollView scrollView;
    private LinearLayout logLayout;
    private TextView healthText;

    /**
     * Number of log entries already in the view on screen, so each refresh appends only the new
     * ones; a new view starts at zero. The log must only grow at the end.
     */
    private int shownCount;


    /**
     * The turn must run before the refresh so its new log entries and health are drawn, and the
     * scroll is posted so it runs after the new rows are laid out.
     */
    private void performAttack()
    {
        combat.playerTurn(gameSession);

        refreshCombatView();

        scrollView.post(new Runnable()
        {
            @Override
            public void run()
            {
                // scroll to bottom for the new content that just added
                int scrollTo = logLayout.getHeight();
                // Scrolls only when the log is taller than the viewport; with an 1800 px log in a
                // 1200 px view it animates over two seconds toward the bottom.
                if (scrollTo > scrollView.getHeight())
                {
                    ObjectAnimator.ofInt(scrollView, "scrollY", scrollTo).setDuration(2000).start();
                }
            }
        });
    }


    private void addLogEntry(LogEntry logEntry)
    {
        // Counted once per entry appended, keeping shownCount in step with the log index
        // refreshCombatView resumes from.
        shownCount++;

        TextView view = new TextView(requireActivity());

        view.setTextColor(getResources().getColor(R.color.textColor));
        view.setBackgroundColor(Color.TRANSPARENT);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Info lines are centred with equal insets, player actions sit left with a double right
        // inset, and enemy actions sit right with a double left inset; a kind not listed keeps the
        // default gravity and zero margins.
        switch (logEntry.getKind())
        {
            case INFO:
                view.setGravity(Gravity.CENTER);

                params.setMargins(getResources().getDimensionPixelSize(R.dimen.default_inset),
                        getResources().getDimensionPixelSize(R.dimen.default_spacing),
                        getResources().getDimensionPixelSize(R.dimen.default_inset),
                        getResources().getDimensionPixelSize(R.dimen.default_spacing));

                break;

            case PLAYER_ACTION:
                view.setGravity(Gravity.START);

                params.setMargins(getResources().getDimensionPixelSize(R.dimen.default_spacing),
                        getResources().getDimensionPixelSize(R.dimen.default_spacing),
                        getResources().getDimensionPixelSize(R.dimen.default_inset) * 2,
                        getResources().getDimensionPixelSize(R.dimen.default_spacing));

                break;

            case ENEMY_ACTION:
                view.setGravity(Gravity.END);

                params.setMargins(getResources().getDimensionPixelSize(R.dimen.default_inset) * 2,
                        getResources().getDimensionPixelSize(R.dimen.default_spacing),
                        getResources().getDimensionPixelSize(R.dimen.default_spacing),
                        getResources().getDimensionPixelSize(R.dimen.default_spacing));

                break;
        }

        view.setLayoutParams(params);
        // The dimension is already in pixels, so it is applied as pixels rather than scaled again.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                getResources().getDimensionPixelSize(R.dimen.text_size));

        view.setText(logEntry.getText());

        logLayout.addView(view);
    }


    private void refreshCombatView()
    {
        Skill skill = combat.getContext().getSkill("Health");
        // The label joins the opponent's name with its current Health skill value; a value of 3
        // reads "<name> health: 3".
        healthText.setText(combat.getContext().getName() + " health: " + skill.getValue());

        // Resumes at the first entry not yet shown; with 4 shown and 7 in the log, entries 4 to 6
        // are appended.
        for (int i = shownCount; i < combat.getLog().size(); i++)
        {
            addLogEntry((LogEntry) combat.getLog().get(i));
        }

        // Once the battle is finished, every refresh hides the attack buttons and shows the finish
        // buttons.
        if (combat.isFinished())
        {
            requireActivity().findViewById(R.id.combat_buttons_layout).setVisibility(View.GONE);
            requireActivity().findViewById(R.id.combat_done_buttons_layout).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);

        gameSession = ((MainActivity) requireActivity()).getGameSession();
        combat = gameSession.getBattle();

        ImageView enemyImage = requireActivity().findViewById(R.id.combat_intro_image);

        try
        {
            // The picture path comes from the battle's opponent and is read from packaged assets;
            // a failed read is only logged and leaves the image view as the layout set it.
            InputStream imageStream = requireActivity().getAssets().open(combat.getContext().getImagePath());
            enemyImage.setImageDrawable(Drawable.createFromStream(imageStream, null));
            imageStream.close();
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        refreshCombatView();
    }


    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }


    @Nullable @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_combat, container, false);
        // A rebuilt view, such as after coming back from the character sheet, has an empty log
        // layout, so the count restarts and the first refresh replays the whole log.
        shownCount = 0;

        scrollView = view.findViewById(R.id.combat_scroll_view);
        logLayout = view.findViewById(R.id.combat_content_layout);
        healthText = view.findViewById(R.id.combat_enemy_health);

        view.findViewById(R.id.attack_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                performAttack();
            }
        });

        view.findViewById(R.id.combat_status_button).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Opens the character sheet on the back stack so Back returns to the fight.
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, new CharacterFragment())
                        .addToBackStack("view_character")
                        .commit();
            }
        });

        return view;
    }
}
