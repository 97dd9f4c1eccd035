package com.cynotia.myrenault.interactor.places.sorting;

import com.cynotia.myrenault.model.ui.places.Address;

import java.util.Comparator;

/**
 * Comparator used with address collection to get the best.
 *
 * Rule to get the best is (ranked from the best):
 * <ol>
 * <li>ROOFTOP</li>
 * <li>APPROXIMATE</li>
 * <ol/>
 */
public class PlacesComparator implements Comparator<Address> {

    private static final String ROOFTOP      = "ROOFTOP";
    private static final String APPROXIMATE  = "APPROXIMATE";

    /**
     * Ranks ROOFTOP first, APPROXIMATE next and every other location type last, with case ignored.
     * Sorting [other, APPROXIMATE, ROOFTOP] gives [ROOFTOP, APPROXIMATE, other].
     */
    @Override
    public int compare(Address lhs, Address rhs) {
        boolean isLhsRooftop = isRooftop(lhs);
        boolean isRhsRooftop = isRooftop(rhs);
        boolean isLhsApproximate = isApproximate(lhs);
        boolean isRhsApproximate = isApproximate(rhs);

        if (isLhsRooftop && isRhsRooftop) {
            // if both rooftop they are equal
            return 0;
        } else {
            if (isLhsApproximate && isRhsApproximate) {
                return 0;
            } else if (isLhsRooftop) {
                return -1;
            } else if (isRhsRooftop) {
                return 1;
            } else if (isLhsApproximate) {
                return -1;
            } else if (isRhsApproximate){
                return 1;
            }
        }

        // Reached when neither address has a known type, including a null type; both rank equal.
        return 0;
    }

    public boolean isRooftop(Address address) {
        return ROOFTOP.equalsIgnoreCase(address.getLocationType());
    }

    public boolean isApproximate(Address address) {
        return APPROXIMATE.equalsIgnoreCase(address.getLocationType());
    }
}
