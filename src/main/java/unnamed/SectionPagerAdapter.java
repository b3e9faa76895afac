package unnamed;

public class SectionPagerAdapter extends cw {

    public SectionPagerAdapter(cl fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public ce a(int position) {

        // The page for each position comes from ControllerFactory.
        return ControllerFactory.getController(position);
    }

    @Override
    public int b() {
        // The page count comes from ControllerFactory too.
        return ControllerFactory.getControllerCount();
    }

}
