/*
 * Pairs a right-aligned label with a drop-down whose items callers add through the public choice
 * field.
 */
import java.awt.Choice;
import java.awt.Label;
import java.awt.Panel;

class LabeledChoice extends Panel { 
    
    public Choice choice;

    public LabeledChoice(String s) { 
	add(new Label(s,Label.RIGHT));
	choice=new Choice();
	add(choice);
    }
}
