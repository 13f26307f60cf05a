package app.res;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;

import org.junit.Test;

public class ResTablesTest {

    /** Every name has its own id, and the ids rise in declaration order. */
    @Test
    public void idsRiseInDeclarationOrder() throws Exception {
        for (Class<?> table : new Class<?>[]{DrawableRes.class, LayoutRes.class}) {
            int previous = Integer.MIN_VALUE;
            // The order checked is the one getDeclaredFields returns. The strict > also fails when
            // two names share an id.
            for (Field field : table.getDeclaredFields()) {
                // getInt(null) reads a static field, so every field must be a static int.
                int id = field.getInt(null);
                assertTrue(table.getSimpleName() + "." + field.getName(), id > previous);
                previous = id;
            }
        }
    }
}
