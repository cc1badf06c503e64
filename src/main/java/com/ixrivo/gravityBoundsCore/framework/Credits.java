/*
 * Reads the credits XML into Credit sections that callers fetch by index. load replaces the whole
 * list on each call. Before the first load, the count is 0.
 */
package com.ixrivo.gravityBoundsCore.framework;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.XmlReader;
import com.ixrivo.gravityBoundsCore.Assets;

import java.util.Iterator;

public class Credits {
    private Array<Credit> lstCredits = new Array<Credit>();

    public void load(){
        //Load every division of the credits XML into Credit objects
        lstCredits = new Array<Credit>();
        // Only direct children named "division" are read; each one's "expression" attribute
        // becomes the section heading.
        Array<XmlReader.Element> tabExp = Assets.getXMLCredits().getChildrenByName("division");
        for(Iterator<XmlReader.Element> itCredits = tabExp.iterator(); itCredits.hasNext(); ){

            XmlReader.Element divisionCourrante = itCredits.next();
            String divisionKeyCourante = divisionCourrante.getAttribute("expression");

            // A division with no children is skipped, so getCreditCount counts only sections that
            // have names.
            if(divisionCourrante.getChildCount() > 0){
                String[] lstStaff = new String[divisionCourrante.getChildCount()];
                for(int cptChild = 0; cptChild < divisionCourrante.getChildCount(); cptChild++)
                {
                    // Each child's text becomes one entry, kept in document order.
                    lstStaff[cptChild] = divisionCourrante.getChild(cptChild).getText();
                }
                Credit nouvelleDivision = new Credit(divisionKeyCourante,lstStaff);
                lstCredits.add(nouvelleDivision);
            }
        }
    }

    public int getCreditCount(){
        return lstCredits.size;
    }
    /**
     * i must be below getCreditCount.
     */
    public Credit get(int i){
        return lstCredits.get(i);
    }
}
