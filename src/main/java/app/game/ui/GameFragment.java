/*
 * Renders a text adventure as a list of steps that grows downward, one step per GameState in the
 * session. Each step is a LinearLayout inside the scrolling content layout, holding its scene's
 * effects and then one of: the picked choice, choice buttons, a fight button or an end button. A
 * tap on a choice in the newest step advances the session, saves it and the play limit, and
 * appends the next step. A tap on an older step, or the undo button, rolls the session back and
 * strips the later step views. The play limit gates each advance and rewind and drives the turns
 * label, its one-second countdown and a reminder notification. onAttach loads the limit,
 * onCreateView binds the views, and onActivityCreated takes the session and builds all steps.
 */
package app.game.ui;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.format.DateUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import events.AudioClickEvent;
import events.AudioStateEvent;
import game.core.GameSession;
import game.core.GameState;
import game.core.PlayLimit;
import game.story.ChangeSanityEffect;
import game.story.Choice;
import game.story.Effect;
import game.story.GiveItemEffect;
import game.story.HintEffect;
import game.story.Location;
import game.story.NoteEffect;
import game.story.Node;
import game.story.TextEffect;
import nz.co.karmicshift.echoes_of_cxcothl.R;
import nz.co.karmicshift.engine.view.MainActivity;
import nz.co.karmicshift.engine.view.NotifyService;
import nz.co.karmicshift.engine.view.SanityMeterView;
import nz.co.karmicshift.engine.view.UpgradeFragment;

public class GameFragment extends Fragment {
    private DensityHelper displayHelper;
    private LinearLayout contentLayout;
    private SanityMeterView sanityMeter;
    private TextView turnsLabel;
    private ScrollView scrollView;
    /**
     * Mirrors the premium flag of the last state event. It decides between offering a rewind and
     * opening the upgrade screen, and whether the turns label is hidden.
     */
    private boolean premium;

    /**
     * Handler created in onCreate that runs the turn countdown's one-second ticks; onPause clears
     * all of its pending callbacks.
     */
    private Handler handler;
    private Button undoButton;

    private Button audioButton;

    private Button characterButton;

    private GameSession gameSession;
    private ArrayList stepHolders; // holders of each step's views, looked up by step index

    private MainActivity mainActivity;
    private PlayLimit playLimit;

    /**
     * Index of the step whose choice was last tapped. It is kept with selectedChoice so the rewind
     * popup can act on both after the click handler has returned.
     */
    private int stepIndex;
    private SceneButton selectedChoice;
    /**
     * Set after an undo and cleared by selectChoice, so undo works once per decision.
     */
    private boolean rewindUsed;

    /**
     * Registered with the activity in onAttach and removed in onDetach, so state events reach this
     * fragment only while it is attached.
     */
    private SceneListener stateListener = new SceneListener() {
        @Override
        public void onEvent(AudioStateEvent event) {
            onSettingsChanged(event);
        }
    };

    private View.OnClickListener choiceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            selectedChoice = (SceneButton) view;
            stepIndex = selectedChoice.getGameState().getIndex();

            // Any step but the newest is an earlier decision, and changing it needs a rewind,
            // which only premium players are offered; others get the upgrade screen. For example,
            // with 4 states a button from step 1 lands here, while a button from step 3 goes to
            // the else branch.
            if(stepIndex != gameSession.getStates().size() - 1) {
                if(premium) {
                    showRewindConfirm();
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                            new UpgradeFragment()).addToBackStack("upgrade").commit();
                }
            } else { // the last step
                // A destination of -1 marks the end button, so the end button on the newest step
                // leaves the game screen by popping the back stack.
                if(selectedChoice.getDestSceneID() != -1) {
                    selectChoice(selectedChoice);
                } else {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }
    };

    /**
     * Builds one step's views and registers its holder before filling it, so the holder can be
     * found by index later. Effects are shown only when their conditions hold for the session's
     * current state, not for the step's own state.
     */
    private void addStep(GameState current) {
        Node currentScene = gameSession.getNode(current.getStage());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.TRANSPARENT);
        contentLayout.addView(layout);

        ContentHolder holder = new ContentHolder();
        holder.setGameState(current);
        holder.setLayout(layout);
        stepHolders.add(holder);
        Location encounter = null;
        boolean fightPending = false;

        for(Effect effect : (ArrayList<Effect>) currentScene.getEffects()) {

            if(effect.getConditions().isMet(gameSession.getCurrentState())) {
                View view = createSceneView(effect);
                if(view != null) {
                    layout.addView(view);
                }
            }

            // Note effects are checked whether or not their conditions hold. An unlogged note
            // names a location to fight. If several notes qualify, the last lookup wins, and the
            // fight flag is set even when the lookup found nothing.
            if(effect instanceof NoteEffect) {
                NoteEffect note = (NoteEffect) effect;
                if(!current.hasLogEntry(currentScene.getId(), note.getText())) {
                    encounter = gameSession.getWorld().findLocation(note.getText());
                    if(encounter == null) {
                        Log.e("GAMEBOOK_CORE", "Couldn't find enemy " + note.getText());
                    }
                    fightPending = true;
                }
            }


        }


        // A step that already has a selection shows the chosen choice's text. Otherwise a scene
        // with choices shows its buttons, or starts the battle and shows a fight button when a
        // fight is pending. A scene with no choices shows the end button.
        if(current.hasSelection()) {
            addNarrativeText(currentScene, holder);
        } else if(currentScene.getChoices().size() > 0) { // more choices
            if(!fightPending) {
                addChoiceButtons(currentScene, holder);
            } else {
                gameSession.startBattle(encounter);
                addFightButton(layout, holder);
            }
        } else { // end of story

            addEndButton(layout, holder);
        }

        // Closes the step with a one-pixel-per-density-unit divider line, with default spacing on
        // every side.
        View spacer = new View(getActivity());
        spacer.setBackgroundColor(getResources().getColor(R.color.lineColor));
        LinearLayout.MarginLayoutParams spacerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, displayHelper.scaleForDensity(1));
        spacerParams.setMargins(getResources().getDimensionPixelSize(R.dimen.default_spacing),
                getResources().getDimensionPixelSize(R.dimen.default_spacing),
                getResources().getDimensionPixelSize(R.dimen.default_spacing),
                getResources().getDimensionPixelSize(R.dimen.default_spacing));
        spacer.setLayoutParams(spacerParams);
        layout.addView(spacer);

        // Posted so it runs after layout has given real heights. With 3000px of content and a
        // 1000px viewport, a 1500px step scrolls to 1500 so its top shows, and a 400px step
        // scrolls to 2000, the bottom. Nothing scrolls while all the content fits.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int totalHeight = contentLayout.getHeight();
                int scrollHeight = scrollView.getHeight();
                int currentStepHeight = layout.getHeight();
                if(totalHeight > scrollHeight) {
                    int destination;
                    if(currentStepHeight > scrollHeight) {
                        destination = totalHeight - currentStepHeight;
                    } else {
                        destination = totalHeight - scrollHeight;
                    }
                    ObjectAnimator.ofInt(scrollView, "scrollY", destination).setDuration(1000).start();
                }
            }
        });
    }

    /**
     * The end button uses destination -1, which the shared choice listener reads as leaving the
     * game when it is on the newest step.
     */
    private void addEndButton(LinearLayout layout, ContentHolder holder) {
        SceneButton button = new SceneButton(getActivity());
        button.setGameState(holder.getGameState());
        button.setDestSceneID(-1);
        button.setText("THE END");
        LinearLayout.MarginLayoutParams endButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        endButtonParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.default_spacing), 0, 0);
        button.setLayoutParams(endButtonParams);
        button.setOnClickListener(choiceClickListener);
        layout.addView(button);
        holder.getViews().add(button);
    }

    /**
     * Adds one button for each choice whose conditions hold for the session's current state. Only
     * the first shown button gets a top margin, and the rest stack flush below it. Each button
     * carries the step's GameState and the choice's next scene id for the click listener.
     */
    private void addChoiceButtons(Node currentScene, ContentHolder holder) {
        ViewGroup layout = holder.getLayout();
        boolean firstButton = true;
        for(Choice currentChoice : (ArrayList<Choice>) currentScene.getChoices()) {

            if(currentChoice.getConditions().isMet(gameSession.getCurrentState())) {

                SceneButton button = new SceneButton(getActivity());
                button.setGameState(holder.getGameState());
                button.setDestSceneID(currentChoice.getNextId());
                button.setText(currentChoice.getText().toUpperCase());
                LinearLayout.MarginLayoutParams choiceParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                if (firstButton) {
                    choiceParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.default_spacing), 0, 0);
                    firstButton = false;
                }
                button.setLayoutParams(choiceParams);
                button.setOnClickListener(choiceClickListener);
                layout.addView(button);
                holder.getViews().add(button);
            }
        }
    }

    /**
     * Shows the text of each choice whose next id equals the step's selected scene id, in the
     * subtle colour and inset by twice the default spacing on each side. Choices that share that
     * id all show; if none matches, nothing is added.
     */
    private void addNarrativeText(Node currentScene, ContentHolder holder) {
        ViewGroup layout = holder.getLayout();
        for(Choice currentChoice : (ArrayList<Choice>) currentScene.getChoices()) {
            if(currentChoice.getNextId() == holder.getGameState().getSelected()) {
                TextView chosenText = createTextView();
                chosenText.setText(currentChoice.getText());
                chosenText.setTextColor(getResources().getColor(R.color.textColorSubtle));
                LinearLayout.MarginLayoutParams chosenTextParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                int margin = getResources().getDimensionPixelSize(R.dimen.default_spacing) * 2;
                chosenTextParams.setMargins(margin, getResources().getDimensionPixelSize(R.dimen.default_spacing), margin, 0);
                chosenText.setLayoutParams(chosenTextParams);
                layout.addView(chosenText);
                holder.getViews().add(chosenText);
            }
        }
    }

    /**
     * The fight button has its own listener, which opens the combat screen on the back stack, so
     * the choice listener never reads its -1 destination.
     */
    private void addFightButton(LinearLayout layout, ContentHolder holder) {
        SceneButton button = new SceneButton(getActivity());
        button.setGameState(holder.getGameState());
        button.setDestSceneID(-1);
        button.setText("FIGHT!");
        LinearLayout.MarginLayoutParams fightButtonParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        fightButtonParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.default_spacing), 0, 0);
        button.setLayoutParams(fightButtonParams);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new CombatFragment()).addToBackStack("combat").commit();
            }
        });
        layout.addView(button);
        holder.getViews().add(button);
    }

    /**
     * Shared text view style: full width, default top spacing, and the text size dimension applied
     * in pixels so it is not scaled a second time.
     */
    private TextView createTextView() {
        TextView note = new TextView(getActivity());
        note.setTextColor(getResources().getColor(R.color.textColor));
        note.setBackgroundColor(Color.TRANSPARENT);
        LinearLayout.MarginLayoutParams noteParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        noteParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.default_spacing), 0, 0);
        note.setLayoutParams(noteParams);
        note.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size));
        return note;
    }

    /**
     * Text effects become their text, and sanity and item effects become centred italic status
     * lines. Hint effects become an image loaded from assets, using the hint text as the path. Any
     * other effect type, notes included, and a failed asset load give null, which addStep skips.
     */
    private View createSceneView(Effect effect) {


        if(effect instanceof TextEffect) {
            TextEffect textEffect = (TextEffect) effect;
            TextView note = createTextView();
            note.setText(textEffect.getText());

            return note;
        } else if(effect instanceof ChangeSanityEffect) {

            ChangeSanityEffect sanityEffect = (ChangeSanityEffect) effect;
            TextView sanityText = createTextView();
            // An amount of zero also counts as a decrease.
            sanityText.setText(sanityEffect.getAmount() <= 0 ? "sanity has been decreased" : "sanity has been restored");

            sanityText.setGravity(Gravity.CENTER);
            sanityText.setTypeface(null, Typeface.ITALIC);
            return sanityText;

        } else if(effect instanceof GiveItemEffect) {

            GiveItemEffect itemEffect = (GiveItemEffect) effect;
            TextView itemText = createTextView();
            itemText.setText(itemEffect.getItem().toLowerCase() + " collected");
            itemText.setGravity(Gravity.CENTER);
            itemText.setTypeface(null, Typeface.ITALIC);
            return itemText;
        } else if(effect instanceof HintEffect) {
            ImageView illustration = new ImageView(getActivity());
            LinearLayout.MarginLayoutParams imgParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imgParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.default_spacing), 0, 0);

            illustration.setLayoutParams(imgParams);
            illustration.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            illustration.setAdjustViewBounds(true);
            HintEffect hint = (HintEffect) effect;

            try {
                InputStream illustrationInputStream = getActivity().getAssets().open(hint.getText());
                Drawable illustrationDrawable = Drawable.createFromStream(illustrationInputStream, null);
                illustration.setImageDrawable(illustrationDrawable);
                illustrationInputStream.close();
                return illustration;
            } catch (IOException ex) {
                ex.printStackTrace();
                return null;
            }

        }

        return null;
    }

    /**
     * Linear search by GameState index that returns null when no holder has that index.
     * selectChoice and rewindTo use the result without a check, so a holder must exist for any
     * index they pass.
     */
    private ContentHolder findStepHolder(int index) {
        for(ContentHolder holder : (ArrayList<ContentHolder>) stepHolders) {
            if(holder.getGameState().getIndex() == index) {
                return holder;
            }
        }
        return null;
    }

    /**
     * Formats the time left until an absolute millisecond timestamp as HH:MM:SS, and hours are not
     * wrapped at 24. Example: 3,725,000 ms remaining gives 1 hour, 2 minutes (62 % 60) and 5
     * seconds, so "01:02:05".
     */
    private String formatCountdown(long millis) {
        long now = System.currentTimeMillis();
        long remaining = millis - now;

        long hours = remaining / DateUtils.HOUR_IN_MILLIS;
        long minutes = (remaining / DateUtils.MINUTE_IN_MILLIS) % 60;
        long seconds = (remaining / DateUtils.SECOND_IN_MILLIS) % 60;

        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Commits a choice on the newest step. The selection is stored before addNarrativeText because
     * that method matches on it. The session is advanced and saved before addStep so the new step
     * comes from the advanced current state. Each choice consumes one attempt and saves the limit.
     */
    private void selectChoice(SceneButton button) {

        if(playLimit.canPlay()) {
            // A new decision allows undo again.
            rewindUsed = false;

            ContentHolder holder = findStepHolder(button.getGameState().getIndex());
            // Removes the step's choice buttons so the chosen text alone replaces them.
            holder.clearViews();
            holder.getGameState().setSelected(button.getDestSceneID());

            Node currentScene = gameSession.getNode(button.getGameState().getStage());

            addNarrativeText(currentScene, holder);

            StorageAccess store = new StorageAccess(getActivity());

            gameSession.advance(button.getDestSceneID());
            gameSession.save(store);

            playLimit.consumeAttempt();
            playLimit.save(store);

            GameState current = gameSession.getCurrentState();
            addStep(current);
            refreshSanity();
        } else {
            getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                    new UpgradeFragment()).addToBackStack("upgrade").commit();
        }

    }

    /*
     * Lays out scenes from saved game or restart.
     */
    private void rebuildSteps() {
        // Adds the step for each saved state in order. stepHolders is not cleared here; the one
        // caller, onActivityCreated, creates a fresh list first.
        contentLayout.removeAllViews();
        for (GameState current : (ArrayList<GameState>) gameSession.getStates()) {
            addStep(current);
        }
        refreshSanity();
    }

    /*
     * Rewinds to chosen step.
     * This will remove scenes following choice and restore
     * the choice button.
     */
    private void rewindTo(int index) {

        // Later step views must be removed before rollBack, because the loop bound reads the state
        // count on each pass. With 5 states and index 2, holders 3 and 4 are removed, then
        // rollBack(2) drops their states.
        for(int i = index + 1; i < gameSession.getStates().size(); i++) {
            ContentHolder holder = findStepHolder(i);
            contentLayout.removeView(holder.getLayout());
            stepHolders.remove(holder);
        }

        gameSession.rollBack(index);

        // The target step loses its chosen text and its selection, so a rebuild shows its choice
        // buttons too. A rewind also consumes an attempt and saves the limit.
        ContentHolder holder = findStepHolder(index);
        int scene = holder.getGameState().getStage();
        holder.clearViews();
        holder.getGameState().setSelected(-1);

        addChoiceButtons(gameSession.getNode(scene), holder);
        playLimit.consumeAttempt();
        playLimit.save(new StorageAccess(getActivity()));
        refreshSanity();
    }


    /**
     * Confirmation popup for changing an earlier decision; it acts on the stepIndex and
     * selectedChoice saved by the choice listener.
     */
    private void showRewindConfirm() {
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = layoutInflater.inflate(R.layout.layout_confirm_rewind, null);
        final PopupWindow popup = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable, together with the outside-touchable flag, lets a tap outside the
        // popup dismiss it.
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setOutsideTouchable(true);
        popup.showAtLocation(contentLayout, Gravity.CENTER, 0, 0);

        Button cancelButton = layout.findViewById(R.id.layout_cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup.dismiss();
            }
        });

        Button repeatButton = popup.getContentView().findViewById(R.id.layout_confirm_rewind_button);
        repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rewinds to the tapped step, then replays the tapped choice from there. rewindTo
                // and selectChoice each consume an attempt. If the rewind uses the last one,
                // selectChoice opens the upgrade screen instead of advancing.
                rewindTo(stepIndex);
                selectChoice(selectedChoice);
                popup.dismiss();
            }
        });
    }

    /**
     * Undo needs at least two states and targets the second to last, which undoes the newest
     * decision; with 3 states it rewinds to index 1. A second undo before another choice only
     * shows a message.
     */
    private void onUndoClicked() {

        if(gameSession.getStates().size() >= 2) {
            if(!rewindUsed) {
                if(playLimit.canPlay()) {
                    rewindTo(gameSession.getStates().size() - 2);
                    rewindUsed = true;
                } else {
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container,
                            new UpgradeFragment()).addToBackStack("upgrade").commit();
                }

            } else {
                new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialogTheme)
                        .setMessage("You can only rewind your last decision.")
                        .setPositiveButton("OK", null)
                        .show();
            }
        }
    }

    /**
     * When out of turns, schedules a reminder at the limit's reset time; otherwise the reminder
     * call is made with false and 0.
     */
    private void updateNotification() {
        if(!playLimit.canPlay()) {
            NotifyService.scheduleReminder(getActivity(), true, playLimit.getResetTime());
        } else {
            NotifyService.scheduleReminder(getActivity(), false, 0L);
        }
    }

    /**
     * Premium players get no label. When out of turns, the label shows a countdown and this method
     * reposts itself every second until onPause clears the handler. With turns left, it shows the
     * count.
     */
    private void refreshTurnCountdown() {
        if(premium) {
            turnsLabel.setVisibility(View.GONE);
        } else {
            if(!playLimit.canPlay()) {
                turnsLabel.setText("Next turns in: " +  formatCountdown(playLimit.getResetTime()));
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshTurnCountdown();
                    }
                }, DateUtils.SECOND_IN_MILLIS);
            } else {
                turnsLabel.setText(playLimit.getAttempts() + " turns remaining.");
            }
        }
    }

    /**
     * The null check covers calls made before onCreateView has bound the views, such as an early
     * settings event. This method also refreshes the turns label and the reminder, so each
     * advance, rewind and premium change updates them.
     */
    private void refreshSanity() {
        if(sanityMeter != null) {
            int sanity = gameSession.getCurrentState().getHero().getSanity();

            sanityMeter.setCurrentSanity(sanity);
            sanityMeter.setContentDescription("sanity remaining " + sanity);
            refreshTurnCountdown();
            updateNotification();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        mainActivity.onFragmentResumed();
        refreshTurnCountdown();
    }

    public void onSettingsChanged(AudioStateEvent event) {
        // premium is stored even before the session exists; updating the limit and refreshing wait
        // until onActivityCreated has set gameSession.
        premium = event.isPremium();
        if(gameSession!=null) {
            playLimit.setPremium(premium);
            refreshSanity();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // The views already exist here because onCreateView runs first. stepHolders is created
        // before rebuildSteps because addStep appends to it.
        gameSession = mainActivity.getGameSession();
        updateNotification();
        stepHolders = new ArrayList<ContentHolder>();
        rebuildSteps();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        displayHelper = new DensityHelper(activity);
        mainActivity = (MainActivity) activity;
        // Events can arrive from here on, possibly before the views exist, until the listener is
        // removed in onDetach.
        mainActivity.addStateListener(stateListener);
        playLimit = PlayLimit.load(new StorageAccess(activity));
        if(playLimit == null) {
            playLimit = new PlayLimit(); // fall back if load fails
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, so the handler posts to the thread that runs the fragment's
        // lifecycle.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_game, container, false);

        scrollView = layout.findViewById(R.id.scroll_view);
        sanityMeter = layout.findViewById(R.id.sanity_remaining);
        contentLayout = layout.findViewById(R.id.content_layout);
        turnsLabel = layout.findViewById(R.id.turns_remaining);
        undoButton = layout.findViewById(R.id.undo_button);
        undoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onUndoClicked();
            }
        });

        audioButton = layout.findViewById(R.id.audio_button);
        characterButton = layout.findViewById(R.id.character_button);
        // INVISIBLE hides the button but keeps its space in the layout.
        characterButton.setVisibility(View.INVISIBLE);

        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainActivity.handleAudioClick(new AudioClickEvent(audioButton));
            }
        });


        return layout;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainActivity.removeStateListener(stateListener);
    }

}
