/*
 * Tracks how many game starts remain and when a spent allowance refills, and saves that state to a
 * file through the storage serializers. consumeAttempt counts down from 15 and, on reaching zero,
 * sets a reset time two hours ahead. canPlay refuses until that time passes, then restores 15
 * attempts. The premium flag lets canPlay pass whatever the count. load returns null when the file
 * is missing or reading fails.
 */
package game.core;

import java.io.IOException;

import storage.Deserializer;
import storage.FileStore;
import storage.InputSource;
import storage.OutputSink;
import storage.Serializer;

/**
 * Ograniczenie czasowe i licznikowe uruchomienia gry.
 * 
 * 
 */
public class PlayLimit {
	
	private long resetTime;
	private int attempts;
	private boolean premium;
	public static String stateFileName = "state.dat";
	
	public PlayLimit() {
		this.attempts = 15;
		this.premium = false;		
	}

	public static PlayLimit load(FileStore store) {		
        if(store.exists(stateFileName)) {            
            try {
                InputSource source = store.openInput(stateFileName);
                
                return new Deserializer(source).readLimit();
            } catch (IOException ex) {
            	 
				ex.printStackTrace();
            }
        }

        return null;
    }

	public void consumeAttempt() {
		this.attempts--;
			
		if(this.attempts == 0) {
			// The reset time is set only when the count hits exactly zero; 7200000 ms is two
			// hours.
			this.resetTime = System.currentTimeMillis() + 7200000;
		}
	}

    /**
     * Zwraca moment, kiedy upłynie czas blokady.
     * 
     * @return Moment odblokowania.
     */
	public long getResetTime() {
		return this.resetTime;
	}

    /**
     * Zwraca aktualną liczbę dostępnych startów.
     * 
     * @return Liczba startów.
     */	
	public int getAttempts() {
		return this.attempts;
	}	
	
	public boolean canPlay() {
			
	    if(this.attempts > 0 || this.premium) {
	    	
	        return true;
	    } else {
			long now = System.currentTimeMillis();
			
			// With resetTime still 0, as after construction, any current time passes this check,
			// so attempts refill at once.
			if (now > this.resetTime) {    
				this.resetTime = 0;
				this.attempts = 15;
			    
				return true;
			}
		}
		
		return false;
	}

    /**
     * Zapisuje stan blokady
     * 
     * @param store Obiekt zalednej pamięci.
     */			
	public void save(FileStore store) {
		try {
			OutputSink sink = store.openOutput(stateFileName);
			new Serializer(sink).writeLimit(this);
		} catch (IOException ex) {
			
			ex.printStackTrace();
		}
	}
	
    /**
     * Ustawia odblokowaną wersję.
     * 
     * @param premium Flaga wersji odblokowanej.
     */			
	public void setPremium(boolean premium) {
		this.premium = premium;
	}

	public void setResetTime(long reset) {
		this.resetTime = reset;
	}

	public void setAttempts(int attempts) {
		this.attempts = attempts;
	}
}
