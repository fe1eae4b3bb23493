/*
 * Growable list of ints stored boxed, whose contains scans linearly and compares unboxed values
 * rather than object identity.
 */
package game.core;

import java.util.ArrayList;

/**
 * Lista liczb całkowitych.
 */
public class IntList {
    private ArrayList items = new ArrayList();	

	public ArrayList getItems() {
        return this.items;
    }	

    public void add(int item) {
    	this.items.add(item);
    }

    public boolean contains(int item) {
		for(Object value : this.items) {
			
			if(((Integer) value).intValue() == item) {
				return true;
			}
		}
    	
    	return false;
    }
}
