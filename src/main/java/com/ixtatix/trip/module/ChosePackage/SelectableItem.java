/*
 * A mutable label with a selected flag. The only constructor sets both, so the field's default of
 * true is always overwritten.
 */
package com.ixtatix.trip.module.ChosePackage;

public class SelectableItem {
	
	private boolean selected = true;
	
	private String label;
	
	public SelectableItem(String label, boolean selected){
		this.label = label;
		this.selected = selected;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	
}
