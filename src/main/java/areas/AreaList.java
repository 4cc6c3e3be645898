package areas;

import java.util.AbstractList;

/**
 * The area ids of an item, as the list that CanAccessAreasUseCase.Param takes.
 */
public class AreaList extends AbstractList<Integer> {
    private final int[] mAreas;

    public AreaList(int[] areas) {
        mAreas = areas;
    }

    @Override
    public Integer get(int index) {
        return mAreas[index];
    }

    @Override
    public int size() {
        return mAreas.length;
    }
}
