package game.core;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import game.story.BonusEffect;
import game.story.Effect;
import game.story.GameData;
import game.story.Location;
import game.story.Node;
import game.story.Player;
import storage.Deserializer;
import storage.FileStore;
import storage.InputSource;
import storage.OutputSink;
import storage.Serializer;
import storage.StateReader;
import storage.StateWriter;

/**
 * Prezentuje aktualny stan rozgrywki i umożliwia jej zapis.
 * 
 * 
 */
public class GameSession {
	/**
	 * The current state is the last element of states, and methods reading it fail while the list
	 * is empty.
	 */
	private Battle battle;
	private GameData world;
	private IntList numbers;
	private ArrayList states;
	private Player hero;
	private Random random;
	public static String saveFileName = "savegame.dat";
	
	public GameSession() {
		this.random = new Random();
		this.states = new ArrayList();
		this.numbers = new IntList();
	}

	/**
	 * Returns an empty list before the first state exists, so the first pushed state starts with
	 * an empty log.
	 */
	private ArrayList getStateLog() {
		
		if(this.states.size() > 0) {
			return this.getCurrentState().getLog();
		}

		return new ArrayList();
	}

	/**
	 * Returns null when no save exists or reading fails. The numbers list is read from the store
	 * separately from the save file.
	 */
	public static GameSession load(FileStore store) {
        if(store.exists(saveFileName)) {            
            try {
                InputSource source = store.openInput(saveFileName);
				GameSession game = new Deserializer(source).readSession();
				game.setNumbers(new StateReader().readNumbers(store));

				return game;
            } catch (IOException ex) {

				ex.printStackTrace();
            }
        }

        return null;
    }

	/**
	 * The state takes its index from its position and gets every effect of the stage node applied
	 * before it is added. BonusEffect.applyBonus therefore still sees the previous state as
	 * current.
	 */
	private void pushState(int stage, Player player) {
		GameState state = new GameState(this.states.size(), stage, player, this.getStateLog());
		Node node = this.world.findNode(stage);
		ArrayList effects = node.getEffects();

		for(Object value : effects) {
			
			Effect effect = (Effect) value;				
			
			effect.apply(state);
			
			if(effect instanceof BonusEffect) {
				((BonusEffect) effect).applyBonus(this);
			}											
		}	
		
		this.states.add(state);
	}

	public void clearBattle() {
		this.battle = null;
	}

	public IntList getNumbers() {
		return this.numbers;
	}

	public GameData getWorld() {
		return this.world;
	}

	public Player getCurrentHero() {
		return this.getCurrentState().getHero();
	}

	public Battle getBattle() {
		return this.battle;
	}

	public ArrayList getStates() {
		return this.states;
	}

	public Player getHero() {
		return this.hero;
	}

	public GameState getCurrentState() {
		return (GameState) this.states.get(this.states.size() - 1);
	}

	/**
	 * Konstruuje kolejną wartość losową ograniczoną podanymi wartościami
	 * 
	 * @param min
	 *            Minimalna wartość losowa.
	 * @param max
	 *            Górna granica (wyłączna) wartości losowej.
	 * @return Wartość losowa z przedziału.
	 */
	public int randomBetween(int min, int max) {

		// The upper bound is exclusive: min 3 and max 7 give 3 to 6. max must exceed min, or
		// nextInt throws.
		return min + this.random.nextInt(max - min);
	}

	/**
	 * Pobiera z listy losowo wybrany element
	 * 
	 * @param list
	 *            Lista wybieranych elementów.
	 * @return Wybrany element listy.
	 */
	public String pickRandom(ArrayList list) {
		// The list must not be empty, because nextInt(0) throws.
		return (String) list.get(this.random.nextInt(list.size()));
	}

	public Node getNode(int stage) {
		return this.world.findNode(stage);
	}

    /**
     * Przechodzi do kolejnego etapu na podstawie wyboru gracza.
     *  
     * @param choice Wybór gracza.
     */		
	public void advance(int choice) {
		// Stores the choice on the state being left. The choice value becomes the next stage
		// number.
		GameState current = this.getCurrentState();		
		
		current.setSelected(choice);
		this.pushState(choice, current.getHero());
	}

	/**
	 * Konstruuje wartość losową i porównuje ją ze wskazanym progiem
	 * 
	 * @param threshold
	 *            Poziom do porównania z losowanym.
	 * @return Zwraca informację, czy teoretyczna. szansa się powiodła.
	 */
	public boolean roll(int threshold) {
		// The threshold is a percentage: 30 succeeds for draws 0 to 29. A threshold of 0 never
		// succeeds, and 100 or more always does.
		return this.random.nextInt(100) < threshold;
	}
	
	/**
	 * Cofa grę do wskazanego kroku
	 * 
	 * @param step Numer kroku, który pozostaje ostatni.
	 */
	public void rollBack(int step) {
		
		// Keeps states 0 through step, so a step at or past the last index removes nothing. The
		// hero becomes a copy of the remaining current hero, which restart then uses.
		for(int i = this.states.size() - 1; i > step; i--) {
			this.states.remove(i);
		}

		this.hero = new Player(this.getCurrentState().getHero());
	}

	/**
	 * Writes the session, then the numbers list. An IOException is only printed, so the caller is
	 * not told of the failure.
	 */
	public void save(FileStore store) {
		try {
			OutputSink sink = store.openOutput(saveFileName);
			new Serializer(sink).writeSession(this);
			new StateWriter().writeNumbers(store, this.getNumbers());
		} catch (IOException ex) {

			ex.printStackTrace();
		}
	}

    /**
     * Ustawia listę liczb.
     * 
     * @param numbers Lista liczb.
     */	
	public void setNumbers(IntList numbers) {
		this.numbers = numbers;
	}

    /**
     * Zastępuje aktualny stan zawartości mapy lokacji i wyborów.
     * 
     * @param world Mapa wyborów.
     */	
	public void setWorld(GameData world) {
		this.world = world;
	}

	public void setHero(Player hero) {
		this.hero = hero;
	}

	public void startBattle(Location context) {
		// The battle gets a new Location made from context, not context itself.
		this.battle = new Battle(new Location(context));
	}

	public void restart() {
		// Drops all history. The first stage number is the world's version value, and it starts
		// with the hero from setHero or rollBack.
		this.states.clear();		
		this.pushState(this.world.getVersion(), this.hero);
	}
}
