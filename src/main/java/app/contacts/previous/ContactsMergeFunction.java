/*
 * Combines a ShareRecord with a HandleRecord by setting the record's invitees to the handle list
 * and returning that same ShareRecord instance, changed in place.
 */
package app.contacts.previous;

import com.tallatia.tallatia.mystuff.data.HandleRecord;
import com.tallatia.tallatia.mystuff.data.ShareRecord;

import io.reactivex.functions.BiFunction;

public final class ContactsMergeFunction implements BiFunction {

    @Override
    public Object apply(Object o, Object tripleContacts) throws Exception {
        ShareRecord record = (ShareRecord) o;
        final HandleRecord handleRecord = (HandleRecord) tripleContacts;
        record.invitees = handleRecord.getHandles();
        return record;
    }

}
