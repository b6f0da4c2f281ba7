/*
 * Checks the mediator that RealmConfiguration uses by default: it is a DefaultRealmModuleMediator
 * with the transformer applied, and it covers 39 model classes, all in the com.tsm.branded.model
 * package. For each model, the simple name maps to the class and back, and none is embedded or has
 * a primary key. Unknown names, and classes outside the set such as DynamicRealmObject, raise
 * RealmException.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tsm.branded.model.Article;
import com.tsm.branded.model.Sponsorship;

import io.realm.exceptions.RealmException;
import io.realm.internal.RealmProxyMediator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DefaultRealmModuleMediatorTest {

    @Test
    public void theDefaultModuleMediatorMapsTheAppsModels() {
        RealmProxyMediator mediator = RealmConfiguration.DEFAULT_MODULE_MEDIATOR;
        assertSame(DefaultRealmModuleMediator.class, mediator.getClass());
        assertTrue(mediator.transformerApplied());

        assertEquals(39, mediator.getModelClasses().size());
        assertTrue(mediator.getModelClasses().contains(Article.class));
        // Each check runs for every model, so a single class that breaks the pattern fails the
        // test.
        for (Class<? extends RealmModel> model : mediator.getModelClasses()) {
            assertEquals("com.tsm.branded.model", model.getPackage().getName());
            assertEquals(model.getSimpleName(), mediator.getSimpleClassName(model));
            assertSame(model, mediator.getClazz(model.getSimpleName()));
            assertFalse(mediator.isEmbedded(model));
            assertFalse(mediator.hasPrimaryKey(model));
        }
        assertSame(Sponsorship.class, mediator.getClazz("Sponsorship"));

        // The exception's message names the class that was asked for.
        RealmException unknownName = assertThrows(RealmException.class, () -> mediator.getClazz("Stranger"));
        assertTrue(unknownName.getMessage().contains("Stranger"));
        assertThrows(RealmException.class, () -> mediator.getSimpleClassName(DynamicRealmObject.class));
        assertThrows(RealmException.class, () -> mediator.isEmbedded(DynamicRealmObject.class));
    }
}
