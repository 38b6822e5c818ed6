/*
 * Abstract indexed float series that has one dimension by default; its empty copy is a
 * ZeroFloatSeries built with 0.0f.
 */
package unnamed;

public abstract class FloatSeries {
    public int getDimensions() {
        return 1;
    }

    public abstract float getValue(int index);

    public FloatSeries createEmptyCopy() {
        return new ZeroFloatSeries(0.0f);
    }

    public abstract void reset();

    public abstract void setValueAt(int index, float value);
}
