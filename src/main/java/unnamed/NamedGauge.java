/*
 * Pairs two MetricValue objects named after the label, such as "cpu" and "cpu maximum", and prints
 * as the bare label.
 */
package unnamed;

public final class NamedGauge implements Measurable {
    public final String label;
    public final MetricValue current;
    public final MetricValue maximum;

    public NamedGauge(String label) {
        this.label = label;
        current = new MetricValue(label);
        String maximumName = label.concat(" maximum");
        maximum = new MetricValue(maximumName);
    }

    @Override
    public final String toString() {
        return label;
    }
}
