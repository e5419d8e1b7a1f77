package app.checklist.taskdetails

import a0.d2_2
import a0.f1_2
import a0.g1_2
import a0.k2_2
import a0.o1_2
import a0.q1_2
import a0.r1_2
import a0.v1_2
import a0.x0_2
import a0.y1_2
import android.app.DatePickerDialog
import android.content.Context
import androidx.compose.ui.platform.m3_2
import androidx.compose.ui.platform.z0_2
import com.tallatia.tallatia.app.data.models.PublicProfile
import com.tallatia.tallatia.app.presentation.features.checklist.details.TaskDetailsViewModel
import com.google.android.gms.internal.measurement.r4_2
import f20.h0_2
import j0.f2_2
import j0.l8_2
import java.util.Calendar
import o0.f0_2
import o0.g3_2
import o0.i3_2
import o0.m1_2
import o0.o2_2
import o0.w2_2

fun LabeledClickableRow(
    modifier: z0.h_2,
    value: String,
    onClick: () -> Unit,
    composer: o0.i_2,
    changed: Int
) {
    var dirty = changed
    val c = composer.i(1855795525)
    // Each parameter has a 3-bit slot in dirty: modifier uses bits 1-3, value bits 4-6 and onClick
    // bits 7-9. A slot is only computed when the caller left it at zero. Then 4, 32 or 256 marks
    // the argument as changed, and 2, 16 or 128 marks it as unchanged.
    if ((changed and 0xe) == 0) dirty = dirty or (if (c.I(modifier)) 4 else 2)
    if ((changed and 0x70) == 0) dirty = dirty or (if (c.I(value)) 32 else 16)
    if ((changed and 0x380) == 0) dirty = dirty or (if (c.I(onClick)) 256 else 128)
    // 146 is 2 + 16 + 128, so all three arguments are unchanged. Only then, and only if the
    // composer allows skipping, is the row left as it was.
    if ((dirty and 0x2db) == 146 && c.j()) {
        c.D()
    } else {
        val runtimeMarker = f0_2.a_5
        // The row is at least 44 high. It has 15 start and 15 end padding and 10 bottom padding,
        // with no top padding.
        val rowModifier = g1_2.i(v1_2.j(v1_2.h(modifier), 44f, 0.0f, 2), 15f, 0.0f, 15f, 10f, 2)
        val centerVertically = z0.a_2.a_3.k
        c.u(693286680)
        val rowPolicy = o1_2.a(a0.e_2.a, centerVertically, c)
        c.u(-1323940314)
        val density = c.l(z0_2.e_4) as o2.c_2
        val layoutDirection = c.l(z0_2.k_3) as o2.k_2
        val viewConfiguration = c.l(z0_2.o_3) as m3_2
        val nodeFactory = u1.g_2.a_2.b_4
        val rowContent = s1.u_2.b(rowModifier)
        // The row node can only be emitted with the expected applier type. Any other applier stops
        // composition with an exception here.
        if (c.a !is o0.d_2) {
            o0.g_2.b()
            throw NullPointerException()
        }
        c.A()
        // A new node is created on first insertion; later passes reuse the existing node.
        if (c.L) c.C(nodeFactory) else c.o()
        c.x = false
        // The measure policy, density, layout direction and view configuration are written onto
        // the node in this order before its content is composed.
        i3_2.b(c, rowPolicy, u1.g_2.a_2.e_4)
        i3_2.b(c, density, u1.g_2.a_2.d_4)
        i3_2.b(c, layoutDirection, u1.g_2.a_2.f)
        i3_2.b(c, viewConfiguration, u1.g_2.a_2.g)
        c.d()
        f1_2.d(0, rowContent, o2_2(c), c, 2058660585)
        c.u(-678309503)
        c.u(1708732769)
        val baseModifier = z0.h_2.a_2.a
        // The weight is a fixed 1.0, so this check always passes. It keeps the rule that a weight
        // must be above zero if the value is ever made variable.
        require(1.0f > 0.0f) { "invalid weight 1.0; must be greater than zero" }
        val weightInspector = androidx.compose.ui.platform.o1_2.a_5
        val weightModifier = x0_2(true)
        baseModifier.k0(weightModifier)
        // Shifting dirty by 3 moves value's changed bits into the first slot, because the text is
        // the first argument of the text call.
        l8_2.c(value, weightModifier, b7.e_2.b(c).a.d(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, c, dirty shr 3 and 0xe, 0, 65528)
        val alignInspector = androidx.compose.ui.platform.o1_2.a_5
        val alignModifier = d2_2()
        baseModifier.k0(alignModifier)
        // Shifting by 6 moves onClick's bits into the first slot of the button call.
        j0.l_2.a(onClick, alignModifier, false, null, null, null, null, null, null, TaskDetailsSingletons.iconButtonContent, c, (dirty shr 6 and 0xe) or 0x30000000, 508)
        d5.e_2.c(c, false, false, false, true)
        c.S(false)
        c.S(false)
    }
    val scope = c.V()
    // Recomposition calls the row again with the same arguments.
    if (scope != null) scope.d = { next: o0.i_2, _: Int -> LabeledClickableRow(modifier, value, onClick, next, changed or 1) }
}

fun TaskDetailsScreen(viewModel: TaskDetailsViewModel, composer: o0.i_2, changed: Int) {
    val c = composer.i(308179068)
    val runtimeMarker = f0_2.a_5
    val context = c.l(androidx.compose.ui.platform.f0_2.b_4) as Context
    // Calendar fields 1, 2 and 5 are year, zero-based month and day of month. The picker therefore
    // opens on today's date, rebuilt on every recomposition of the screen.
    val calendar = Calendar.getInstance()
    val year = calendar.get(1)
    val month = calendar.get(2)
    val day = calendar.get(5)
    val datePickerDialog = DatePickerDialog(context, DueDatePickerListener(viewModel), year, month, day)
    c.u(-492369756)
    var rememberedBalloonState = c.c0()
    val empty = o0.i_2.a_2.a
    val policy = g3_2.a
    // The empty sentinel means nothing was remembered yet. The state is created once and kept
    // across recompositions, so balloon state starts as null.
    if (rememberedBalloonState == empty) {
        rememberedBalloonState = w2_2.c(null, policy)
        c.G0(rememberedBalloonState)
    }
    c.S(false)
    val balloonState = rememberedBalloonState as m1_2<d00.j_2>
    val balloonBuilder = d00.l_2.a(BalloonStyleConfigurator, c)
    c.u(-492369756)
    var rememberedStatus = c.c0()
    if (rememberedStatus == empty) {
        // The checkbox status starts from the task the view model was opened with.
        rememberedStatus = w2_2.c(viewModel.initialTask?.status(), policy)
        c.G0(rememberedStatus)
    }
    c.S(false)
    val taskStatus = rememberedStatus as m1_2<String>
    val content: (o0.i_2, Int) -> Unit = { inner, changedInner ->
        if ((changedInner and 0xb) == 2 && inner.j()) {
            inner.D()
        } else {
            val contentMarker = f0_2.a_5
            val root = z0.h_2.a_2.a
            val fillModifier = v1_2.g(root)
            inner.u(-492369756)
            var interactionSource = inner.v()
            val emptyValue = o0.i_2.a_2.a
            // The interaction source is created once per composition slot and reused, so the
            // screen-wide click modifier keeps one source.
            if (interactionSource == emptyValue) {
                interactionSource = z.m_2.a()
                inner.p(interactionSource)
            }
            inner.H()
            val screenModifier = x.g_2.b(k2_2.a(x.u_2.c(fillModifier, interactionSource as z.n_2, null, false, null, EmptyAction, 28)), b7.e_2.b(inner).e())
            val verticalArrangement = a0.e_2.a()
            inner.u(-483455358)
            val start = z0.a_2.a_3.l
            val policy1 = a0.p_2.a(verticalArrangement, start, inner)
            inner.u(-1323940314)
            val density1 = inner.l(z0_2.c()) as o2.c_2
            val direction1 = inner.l(z0_2.d()) as o2.k_2
            val config1 = inner.l(z0_2.e()) as m3_2
            val factory1 = u1.g_2.a_2.a()
            val content1 = s1.u_2.b(screenModifier)
            if (inner.k() !is o0.d_2) {
                o0.g_2.b()
                throw NullPointerException()
            }
            inner.A()
            if (inner.g()) inner.C(factory1) else inner.o()
            inner.B()
            i3_2.a(inner)
            i3_2.b(inner, policy1, u1.g_2.a_2.d())
            i3_2.b(inner, density1, u1.g_2.a_2.b())
            i3_2.b(inner, direction1, u1.g_2.a_2.c())
            i3_2.b(inner, config1, u1.g_2.a_2.e())
            inner.d()
            o2_2.b(inner)
            h0_2.e(0, content1, o2_2.a(inner), inner, 2058660585)
            inner.u(-1163856341)
            val columnScope = a0.s_2.a
            inner.u(-1902558421)
            inner.u(-483455358)
            val top = a0.e_2.c
            val policy2 = a0.p_2.a(top, start, inner)
            inner.u(-1323940314)
            val density2 = inner.l(z0_2.c()) as o2.c_2
            val direction2 = inner.l(z0_2.d()) as o2.k_2
            val config2 = inner.l(z0_2.e()) as m3_2
            val factory2 = u1.g_2.a_2.a()
            val content2 = s1.u_2.b(root)
            if (inner.k() !is o0.d_2) {
                o0.g_2.b()
                throw NullPointerException()
            }
            inner.A()
            if (inner.g()) inner.C(factory2) else inner.o()
            inner.B()
            i3_2.a(inner)
            i3_2.b(inner, policy2, u1.g_2.a_2.d())
            i3_2.b(inner, density2, u1.g_2.a_2.b())
            i3_2.b(inner, direction2, u1.g_2.a_2.c())
            i3_2.b(inner, config2, u1.g_2.a_2.e())
            inner.d()
            o2_2.b(inner)
            h0_2.e(0, content2, o2_2.a(inner), inner, 2058660585)
            inner.u(-1163856341)
            inner.u(-1557706251)
            // Save availability is read from view model state on every pass, so the title bar
            // action follows it without extra remembering.
            val saveEnabled = viewModel.isSaveEnabled().value
            val barColor = b7.e_2.b(inner).f()
            val title = x1.e_2.a(com.tallatia.tallatia.R.string.label_task_details, inner)
            val closeTint = b7.e_2.b(inner).c()
            val zeroDp = 0f
            dl.a_2.d(null, title, false, ClearPendingAction(viewModel), com.tallatia.tallatia.R.string.label_save, LaunchTaskJobAction(viewModel),
                saveEnabled, barColor, 0L, zeroDp, com.tallatia.tallatia.R.drawable.svg_close_primary, closeTint, inner,
                805306368, 0, 261)
            val task = viewModel.currentTask()
            inner.u(578875301)
            // Without a current task, only the title bar and any message rows are shown.
            if (task != null) {
                val scrollModifier = v1_2.h(x.i3_2.c(root, x.i3_2.b(inner), false, false, 14))
                inner.u(-483455358)
                val policy3 = a0.p_2.a(top, start, inner)
                inner.u(-1323940314)
                val density3 = inner.l(z0_2.c()) as o2.c_2
                val direction3 = inner.l(z0_2.d()) as o2.k_2
                val config3 = inner.l(z0_2.e()) as m3_2
                val factory3 = u1.g_2.a_2.a()
                val content3 = s1.u_2.b(scrollModifier)
                if (inner.k() !is o0.d_2) {
                    o0.g_2.b()
                    throw NullPointerException()
                }
                inner.A()
                if (inner.g()) inner.C(factory3) else inner.o()
                inner.B()
                i3_2.a(inner)
                i3_2.b(inner, policy3, u1.g_2.a_2.d())
                i3_2.b(inner, density3, u1.g_2.a_2.b())
                i3_2.b(inner, direction3, u1.g_2.a_2.c())
                i3_2.b(inner, config3, u1.g_2.a_2.e())
                inner.d()
                o2_2.b(inner)
                h0_2.e(0, content3, o2_2.a(inner), inner, 2058660585)
                inner.u(-1163856341)
                inner.u(952603673)
                val headerModifier = v1_2.h(x.g_2.b(root, b7.e_2.b(inner).f()))
                val spacing = 10f
                val paddedHeader = g1_2.i(headerModifier, 0.0f, 0.0f, 0.0f, spacing, 7)
                inner.u(-483455358)
                val policy4 = a0.p_2.a(top, start, inner)
                inner.u(-1323940314)
                val density4 = inner.l(z0_2.c()) as o2.c_2
                val direction4 = inner.l(z0_2.d()) as o2.k_2
                val config4 = inner.l(z0_2.e()) as m3_2
                val factory4 = u1.g_2.a_2.a()
                val content4 = s1.u_2.b(paddedHeader)
                if (inner.k() !is o0.d_2) {
                    o0.g_2.b()
                    throw NullPointerException()
                }
                inner.A()
                if (inner.g()) inner.C(factory4) else inner.o()
                inner.B()
                i3_2.a(inner)
                i3_2.b(inner, policy4, u1.g_2.a_2.d())
                i3_2.b(inner, density4, u1.g_2.a_2.b())
                i3_2.b(inner, direction4, u1.g_2.a_2.c())
                i3_2.b(inner, config4, u1.g_2.a_2.e())
                inner.d()
                o2_2.b(inner)
                h0_2.e(0, content4, o2_2.a(inner), inner, 2058660585)
                inner.u(-1163856341)
                inner.u(-1664033309)
                val horizontalPadding = 15f
                val checkboxRowModifier = g1_2.i(root, horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)
                val centerVertically = z0.a_2.a_3.k
                inner.u(693286680)
                val horizontalStart = a0.e_2.a
                val policy5 = o1_2.a(horizontalStart, centerVertically, inner)
                inner.u(-1323940314)
                val density5 = inner.l(z0_2.c()) as o2.c_2
                val direction5 = inner.l(z0_2.d()) as o2.k_2
                val config5 = inner.l(z0_2.e()) as m3_2
                val factory5 = u1.g_2.a_2.a()
                val content5 = s1.u_2.b(checkboxRowModifier)
                if (inner.k() !is o0.d_2) {
                    o0.g_2.b()
                    throw NullPointerException()
                }
                inner.A()
                if (inner.g()) inner.C(factory5) else inner.o()
                inner.B()
                i3_2.a(inner)
                i3_2.b(inner, policy5, u1.g_2.a_2.d())
                i3_2.b(inner, density5, u1.g_2.a_2.b())
                i3_2.b(inner, direction5, u1.g_2.a_2.c())
                i3_2.b(inner, config5, u1.g_2.a_2.e())
                inner.d()
                o2_2.b(inner)
                h0_2.e(0, content5, o2_2.a(inner), inner, 2058660585)
                inner.u(-678309503)
                inner.u(870883071)
                // Anchor and balloon content share the same status and balloon state, so a choice
                // made in the balloon updates the checkbox shown at the anchor.
                val balloonAnchor = v0.b_2.b(inner, -1429555330, CheckboxPickerContent(taskStatus, balloonState, viewModel, task))
                val balloonContent = v0.b_2.b(inner, 2021169238, CheckboxColorContent(taskStatus, balloonState, viewModel, task))
                d00.b_2.a(null, balloonBuilder, null, balloonAnchor, balloonContent, inner, 27712, 5)
                q2.c_2.a(ClearValueAction(task, viewModel), g1_2.i(root, spacing, 0.0f, zeroDp, zeroDp, 2), null, inner, 48, 4)
                c6.v_2.d(inner)
                val creatorRowModifier = g1_2.i(root, horizontalPadding, spacing, 0.0f, 0.0f, 12)
                inner.u(693286680)
                val topAlign = z0.a_2.a_3.j
                val policy6 = o1_2.a(horizontalStart, topAlign, inner)
                inner.u(-1323940314)
                val density6 = inner.l(z0_2.c()) as o2.c_2
                val direction6 = inner.l(z0_2.d()) as o2.k_2
                val config6 = inner.l(z0_2.e()) as m3_2
                val factory6 = u1.g_2.a_2.a()
                val content6 = s1.u_2.b(creatorRowModifier)
                if (inner.k() !is o0.d_2) {
                    o0.g_2.b()
                    throw NullPointerException()
                }
                inner.A()
                if (inner.g()) inner.C(factory6) else inner.o()
                inner.B()
                i3_2.a(inner)
                i3_2.b(inner, policy6, u1.g_2.a_2.d())
                i3_2.b(inner, density6, u1.g_2.a_2.b())
                i3_2.b(inner, direction6, u1.g_2.a_2.c())
                i3_2.b(inner, config6, u1.g_2.a_2.e())
                inner.d()
                o2_2.b(inner)
                h0_2.e(0, content6, o2_2.a(inner), inner, 2058660585)
                inner.u(-678309503)
                inner.u(1044554472)
                inner.u(775136335)
                // An inactive creator is shown with the former-user label instead of a username.
                val creatorName = if (viewModel.isCreatorActive()) "@" + viewModel.creatorUsername()
                else x1.e_2.a(com.tallatia.tallatia.R.string.reactions_former_user_name, inner)
                inner.H()
                val createdText = x1.e_2.b(com.tallatia.tallatia.R.string.label_created_date_with_username,
                    arrayOf(viewModel.createdDate().value, creatorName), inner)
                val createdTextSize = a2.o_2.r(13)
                l8_2.c(createdText, null, b7.e_2.b(inner).h(), createdTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    null, inner, 3072, 0, 65522)
                inner.H()
                inner.H()
                inner.H()
                inner.q()
                inner.H()
                inner.H()
                y1_2.a(v1_2.i(root, spacing), inner, 6)
                val locationModifier = g1_2.i(root, horizontalPadding, 0.0f, 0.0f, 0.0f, 14)
                inner.u(-483455358)
                val policy7 = a0.p_2.a(top, start, inner)
                inner.u(-1323940314)
                val density7 = inner.l(z0_2.c()) as o2.c_2
                val direction7 = inner.l(z0_2.d()) as o2.k_2
                val config7 = inner.l(z0_2.e()) as m3_2
                val factory7 = u1.g_2.a_2.a()
                val content7 = s1.u_2.b(locationModifier)
                if (inner.k() !is o0.d_2) {
                    o0.g_2.b()
                    throw NullPointerException()
                }
                inner.A()
                if (inner.g()) inner.C(factory7) else inner.o()
                inner.B()
                i3_2.a(inner)
                i3_2.b(inner, policy7, u1.g_2.a_2.d())
                i3_2.b(inner, density7, u1.g_2.a_2.b())
                i3_2.b(inner, direction7, u1.g_2.a_2.c())
                i3_2.b(inner, config7, u1.g_2.a_2.e())
                inner.d()
                o2_2.b(inner)
                h0_2.e(0, content7, o2_2.a(inner), inner, 2058660585)
                inner.u(-1163856341)
                inner.u(1799861933)
                val listText = x1.e_2.b(com.tallatia.tallatia.R.string.label_in_name,
                    arrayOf(viewModel.listName().value), inner)
                val listColor: Long
                // The list and item chips use a different color when the location can be opened,
                // so the color matches whether the click can act.
                if (viewModel.canOpenLocation()) {
                    inner.u(775137605)
                    listColor = b7.e_2.b(inner).d()
                    inner.H()
                } else {
                    inner.u(775137725)
                    listColor = b7.e_2.b(inner).h()
                    inner.H()
                }
                val listTextSize = a2.o_2.r(13)
                val borderWidth = 1f
                val borderColor = b7.e_2.b(inner).a()
                val cornerRadius = 3f
                val listModifier = zn.g_2.a(x.p_2.b(root, borderWidth, borderColor, g0.g_2.a(cornerRadius)), false, OpenListAction(viewModel), 15)
                val chipHorizontalPadding = 5f
                val chipVerticalPadding = 4f
                l8_2.c(listText, g1_2.h(listModifier, chipHorizontalPadding, chipVerticalPadding, chipHorizontalPadding, chipVerticalPadding), listColor, listTextSize, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, null, null, inner, 3072, 0, 65520)
                y1_2.a(v1_2.i(root, 6f), inner, 6)
                inner.u(775139138)
                val itemTitle = viewModel.itemTitle()
                // An empty item title falls back to the no-title label, so the chip never shows an
                // empty name.
                val shownTitle = if (itemTitle.length == 0)
                    x1.e_2.a(com.tallatia.tallatia.R.string.label_search_item_no_title, inner) else itemTitle
                inner.H()
                val itemText = x1.e_2.b(com.tallatia.tallatia.R.string.label_on_name, arrayOf(shownTitle), inner)
                val itemTextSize = a2.o_2.r(13)
                val itemColor: Long
                if (viewModel.canOpenLocation()) {
                    inner.u(775139538)
                    itemColor = b7.e_2.b(inner).d()
                    inner.H()
                } else {
                    inner.u(775139658)
                    itemColor = b7.e_2.b(inner).h()
                    inner.H()
                }
                l8_2.c(itemText,
                    g1_2.h(zn.g_2.a(x.p_2.b(root, borderWidth, b7.e_2.b(inner).a(), g0.g_2.a(cornerRadius)), false,
                        OpenItemAction(viewModel), 15), chipHorizontalPadding, chipVerticalPadding, chipHorizontalPadding, chipVerticalPadding), itemColor, itemTextSize, null, null, null, 0L, null, null, 0L,
                    0, false, 0, null, null, inner, 3072, 0, 65520)
                inner.H()
                inner.H()
                inner.H()
                inner.q()
                inner.H()
                inner.H()
                inner.H()
                inner.H()
                inner.H()
                inner.q()
                inner.H()
                inner.H()
                y1_2.a(v1_2.i(root, spacing), inner, 6)
                val rowHeight = 44f
                // The due-date row only reacts to taps while the task is editable.
                val dueDateRowModifier = g1_2.i(zn.g_2.a(x.g_2.b(v1_2.j(root, rowHeight, 0.0f, 2), b7.e_2.b(inner).f()),
                    viewModel.isEditable().value, ShowDatePickerAction(datePickerDialog), 14), horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)
                inner.u(693286680)
                val policy8 = o1_2.a(horizontalStart, centerVertically, inner)
                inner.u(-1323940314)
                val density8 = inner.l(z0_2.c()) as o2.c_2
                val direction8 = inner.l(z0_2.d()) as o2.k_2
                val config8 = inner.l(z0_2.e()) as m3_2
                val factory8 = u1.g_2.a_2.a()
                val content8 = s1.u_2.b(dueDateRowModifier)
                if (inner.k() !is o0.d_2) {
                    o0.g_2.b()
                    throw NullPointerException()
                }
                inner.A()
                if (inner.g()) inner.C(factory8) else inner.o()
                inner.B()
                i3_2.a(inner)
                i3_2.b(inner, policy8, u1.g_2.a_2.d())
                i3_2.b(inner, density8, u1.g_2.a_2.b())
                i3_2.b(inner, direction8, u1.g_2.a_2.c())
                i3_2.b(inner, config8, u1.g_2.a_2.e())
                inner.d()
                o2_2.b(inner)
                h0_2.e(0, content8, o2_2.a(inner), inner, 2058660585)
                inner.u(-678309503)
                val rowScope = r1_2.a
                inner.u(-1126077643)
                val dueDateLabel = x1.e_2.a(com.tallatia.tallatia.R.string.label_due_date, inner)
                val labelTextSize = a2.o_2.r(17)
                l8_2.c(dueDateLabel, q1_2.a(rowScope, root), 0L, labelTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                    null, inner, 3072, 0, 65524)
                // An empty due date shows only the calendar icon. Otherwise the value must parse
                // as a Long in milliseconds, and a non-numeric value throws when compared below.
                if (viewModel.dueDate().value.length == 0) {
                    inner.u(-1048357981)
                    val calendarIcon = x1.c_2.a(com.tallatia.tallatia.R.drawable.calendar_days_standard, inner)
                    val calendarTint = b7.e_2.b(inner).c()
                    f2_2.a(calendarIcon, "", g1_2.i(root, 0.0f, 0.0f, 8f, 0.0f, 11), calendarTint, inner, 440, 0)
                    inner.H()
                } else {
                    inner.u(-1048357551)
                    val chipModifier = rowScope.c(x.p_2.b(g1_2.f(root, chipHorizontalPadding), borderWidth, b7.e_2.b(inner).a(), g0.g_2.a(chipVerticalPadding)))
                    inner.u(693286680)
                    val policy9 = o1_2.a(horizontalStart, topAlign, inner)
                    inner.u(-1323940314)
                    val density9 = inner.l(z0_2.c()) as o2.c_2
                    val direction9 = inner.l(z0_2.d()) as o2.k_2
                    val config9 = inner.l(z0_2.e()) as m3_2
                    val factory9 = u1.g_2.a_2.a()
                    val content9 = s1.u_2.b(chipModifier)
                    if (inner.k() !is o0.d_2) {
                        o0.g_2.b()
                        throw NullPointerException()
                    }
                    inner.A()
                    if (inner.g()) inner.C(factory9) else inner.o()
                    inner.B()
                    i3_2.a(inner)
                    i3_2.b(inner, policy9, u1.g_2.a_2.d())
                    i3_2.b(inner, density9, u1.g_2.a_2.b())
                    i3_2.b(inner, direction9, u1.g_2.a_2.c())
                    i3_2.b(inner, config9, u1.g_2.a_2.e())
                    inner.d()
                    o2_2.b(inner)
                    h0_2.e(0, content9, o2_2.a(inner), inner, 2058660585)
                    inner.u(-678309503)
                    inner.u(-240125651)
                    // Fields 11 to 14 are hour of day, minute, second and millisecond, so this is
                    // local midnight at the start of today.
                    val startOfToday = Calendar.getInstance()
                    startOfToday.set(11, 0)
                    startOfToday.set(12, 0)
                    startOfToday.set(13, 0)
                    startOfToday.set(14, 0)
                    // Due dates before today are shown in red while the task is not done.
                    val dateColorRes = if (viewModel.dueDate().value.toLong() - startOfToday.timeInMillis < 0L
                        && (taskStatus.value == "unchecked" || taskStatus.value == "init")) com.tallatia.tallatia.R.color.error_red
                    else com.tallatia.tallatia.R.color.text
                    val dueDateText = ab.k_2.c(inner.l(androidx.compose.ui.platform.f0_2.c()) as Context,
                        viewModel.dueDate().value)
                    val dateColor = r4_2.i(dateColorRes, inner)
                    val dateModifier = rowScope.c(g1_2.f(root, chipHorizontalPadding))
                    l8_2.c(dueDateText, dateModifier, dateColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                        inner, 0, 0, 65528)
                    val clearIcon = x1.c_2.a(com.tallatia.tallatia.R.drawable.svg_close_button, inner)
                    val clearTint = b7.e_2.b(inner).c()
                    f2_2.a(clearIcon, "",
                        zn.g_2.a(rowScope.c(g1_2.f(v1_2.m(root, 20f), chipHorizontalPadding)), viewModel.isEditable().value,
                            ClearDueDateAction(viewModel), 14), clearTint, inner, 56, 0)
                    inner.H()
                    inner.H()
                    inner.H()
                    inner.q()
                    inner.H()
                    inner.H()
                    inner.H()
                }
                inner.H()
                inner.H()
                inner.H()
                inner.q()
                inner.H()
                inner.H()
                y1_2.a(v1_2.i(root, borderWidth), inner, 6)
                val assigneeRowModifier = g1_2.i(zn.g_2.a(x.g_2.b(v1_2.j(root, rowHeight, 0.0f, 2), b7.e_2.b(inner).f()),
                    viewModel.isEditable().value, PickAssigneeAction(viewModel), 14), horizontalPadding, 0.0f, horizontalPadding, 0.0f, 10)
                inner.u(693286680)
                val policy10 = o1_2.a(horizontalStart, centerVertically, inner)
                inner.u(-1323940314)
                val density10 = inner.l(z0_2.c()) as o2.c_2
                val direction10 = inner.l(z0_2.d()) as o2.k_2
                val config10 = inner.l(z0_2.e()) as m3_2
                val factory10 = u1.g_2.a_2.a()
                val content10 = s1.u_2.b(assigneeRowModifier)
                if (inner.k() !is o0.d_2) {
                    o0.g_2.b()
                    throw NullPointerException()
                }
                inner.A()
                if (inner.g()) inner.C(factory10) else inner.o()
                inner.B()
                i3_2.a(inner)
                i3_2.b(inner, policy10, u1.g_2.a_2.d())
                i3_2.b(inner, density10, u1.g_2.a_2.b())
                i3_2.b(inner, direction10, u1.g_2.a_2.c())
                i3_2.b(inner, config10, u1.g_2.a_2.e())
                inner.d()
                o2_2.b(inner)
                h0_2.e(0, content10, o2_2.a(inner), inner, 2058660585)
                inner.u(-678309503)
                inner.u(397910430)
                val assigneeLabel = x1.e_2.a(com.tallatia.tallatia.R.string.label_assignee, inner)
                val assigneeLabelSize = a2.o_2.r(17)
                val assigneeLabelModifier = q1_2.a(rowScope, root)
                l8_2.c(assigneeLabel, assigneeLabelModifier, 0L, assigneeLabelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, inner,
                    3072, 0, 65524)
                // A null assignee shows the add-user icon in place of the avatar.
                if (viewModel.assignee().value == null) {
                    inner.u(-1048353648)
                    val outlineColor = b7.e_2.b(inner).a()
                    val addIcon = x1.c_2.a(com.tallatia.tallatia.R.drawable.user_plus_standard, inner)
                    val addTint = b7.e_2.b(inner).c()
                    val colorKey = e1.y_2.a(outlineColor)
                    // The background drawer is rebuilt only when the outline color changes, or
                    // when nothing was remembered yet.
                    inner.u(1157296644)
                    val colorChanged = inner.I(colorKey)
                    var backgroundDrawer = inner.v()
                    if (colorChanged || backgroundDrawer == emptyValue) {
                        backgroundDrawer = ColorBackgroundDrawer(outlineColor)
                        inner.p(backgroundDrawer)
                    }
                    inner.H()
                    f2_2.a(addIcon, "", g1_2.f(b1.j_2.a(root, backgroundDrawer as (Any?) -> Unit), 8f), addTint, inner, 56, 0)
                    inner.H()
                } else {
                    inner.u(-1048352282)
                    val assigneeModifier = rowScope.c(g1_2.f(root, chipHorizontalPadding))
                    inner.u(693286680)
                    val policy11 = o1_2.a(horizontalStart, topAlign, inner)
                    inner.u(-1323940314)
                    val density11 = inner.l(z0_2.c()) as o2.c_2
                    val direction11 = inner.l(z0_2.d()) as o2.k_2
                    val config11 = inner.l(z0_2.e()) as m3_2
                    val factory11 = u1.g_2.a_2.a()
                    val content11 = s1.u_2.b(assigneeModifier)
                    if (inner.k() !is o0.d_2) {
                        o0.g_2.b()
                        throw NullPointerException()
                    }
                    inner.A()
                    if (inner.g()) inner.C(factory11) else inner.o()
                    inner.B()
                    i3_2.a(inner)
                    i3_2.b(inner, policy11, u1.g_2.a_2.d())
                    i3_2.b(inner, density11, u1.g_2.a_2.b())
                    i3_2.b(inner, direction11, u1.g_2.a_2.c())
                    i3_2.b(inner, config11, u1.g_2.a_2.e())
                    inner.d()
                    o2_2.b(inner)
                    h0_2.e(0, content11, o2_2.a(inner), inner, 2058660585)
                    inner.u(-678309503)
                    inner.u(1394250134)
                    inner.u(693286680)
                    val policy12 = o1_2.a(horizontalStart, topAlign, inner)
                    inner.u(-1323940314)
                    val density12 = inner.l(z0_2.c()) as o2.c_2
                    val direction12 = inner.l(z0_2.d()) as o2.k_2
                    val config12 = inner.l(z0_2.e()) as m3_2
                    val factory12 = u1.g_2.a_2.a()
                    val content12 = s1.u_2.b(root)
                    if (inner.k() !is o0.d_2) {
                        o0.g_2.b()
                        throw NullPointerException()
                    }
                    inner.A()
                    if (inner.g()) inner.C(factory12) else inner.o()
                    inner.B()
                    i3_2.a(inner)
                    i3_2.b(inner, policy12, u1.g_2.a_2.d())
                    i3_2.b(inner, density12, u1.g_2.a_2.b())
                    i3_2.b(inner, direction12, u1.g_2.a_2.c())
                    i3_2.b(inner, config12, u1.g_2.a_2.e())
                    inner.d()
                    o2_2.b(inner)
                    h0_2.e(0, content12, o2_2.a(inner), inner, 2058660585)
                    inner.u(-678309503)
                    inner.u(454513586)
                    val profile: PublicProfile? = viewModel.assignee().value
                    dl.a_2.e(profile?.avatarUrl(),
                        rowScope.c(x.p_2.b(b1.d_2.a(v1_2.m(g1_2.i(root, 0.0f, 0.0f, chipHorizontalPadding, 0.0f, 11), 28f), g0.g_2.b()), borderWidth,
                            b7.e_2.b(inner).a(), g0.g_2.b())),
                        com.tallatia.tallatia.R.drawable.circle_user_standard_with_white_bg,
                        com.tallatia.tallatia.R.dimen.bubbling_up_topic_image_rounded_corner_radius, inner, 0, 0)
                    inner.u(106893914)
                    val assignee = viewModel.assignee().value
                    val assigneeName: String
                    // An inactive assignee gets the former-user label. A missing username yields
                    // just "@".
                    if (assignee != null && !assignee.isActive()) {
                        assigneeName = x1.e_2.a(com.tallatia.tallatia.R.string.reactions_former_user_name, inner)
                    } else {
                        val currentAssignee = viewModel.assignee().value
                        val username = currentAssignee?.username() ?: ""
                        assigneeName = "@" + username
                    }
                    inner.H()
                    val nameColor = b7.e_2.b(inner).g()
                    l8_2.c(assigneeName, rowScope.c(root), nameColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                        null, inner, 0, 0, 65528)
                    inner.H()
                    inner.H()
                    inner.H()
                    inner.q()
                    inner.H()
                    inner.H()
                    inner.H()
                    inner.H()
                    inner.H()
                    inner.q()
                    inner.H()
                    inner.H()
                    inner.H()
                }
                inner.H()
                inner.H()
                inner.H()
                inner.q()
                inner.H()
                inner.H()
                y1_2.a(v1_2.i(root, spacing), inner, 6)
                // The delete row exists only while the task is editable.
                if (viewModel.isEditable().value) {
                    val deleteRowModifier = g1_2.i(zn.g_2.a(x.g_2.b(v1_2.h(v1_2.j(root, rowHeight, 0.0f, 2)), b7.e_2.b(inner).f()),
                        viewModel.isEditable().value, DeleteTaskAction(viewModel), 14), horizontalPadding, 0.0f, 0.0f, 0.0f,
                        14)
                    inner.u(693286680)
                    val policy13 = o1_2.a(horizontalStart, centerVertically, inner)
                    inner.u(-1323940314)
                    val density13 = inner.l(z0_2.c()) as o2.c_2
                    val direction13 = inner.l(z0_2.d()) as o2.k_2
                    val config13 = inner.l(z0_2.e()) as m3_2
                    val factory13 = u1.g_2.a_2.a()
                    val content13 = s1.u_2.b(deleteRowModifier)
                    if (inner.k() !is o0.d_2) {
                        o0.g_2.b()
                        throw NullPointerException()
                    }
                    inner.A()
                    if (inner.g()) inner.C(factory13) else inner.o()
                    inner.B()
                    i3_2.a(inner)
                    i3_2.b(inner, policy13, u1.g_2.a_2.d())
                    i3_2.b(inner, density13, u1.g_2.a_2.b())
                    i3_2.b(inner, direction13, u1.g_2.a_2.c())
                    i3_2.b(inner, config13, u1.g_2.a_2.e())
                    inner.d()
                    o2_2.b(inner)
                    h0_2.e(0, content13, o2_2.a(inner), inner, 2058660585)
                    inner.u(-678309503)
                    inner.u(-2142333190)
                    val deleteIcon = x1.c_2.a(com.tallatia.tallatia.R.drawable.circle_xmark_standard, inner)
                    val deleteDescription = x1.e_2.a(com.tallatia.tallatia.R.string.content_description_delete, inner)
                    b7.e_2.b(inner)
                    f2_2.a(deleteIcon, deleteDescription, null, b7.a_2.b(), inner, 8, 4)
                    y1_2.a(v1_2.p(root, chipHorizontalPadding), inner, 6)
                    val deleteLabel = x1.e_2.a(com.tallatia.tallatia.R.string.label_delete_task, inner)
                    val deleteLabelSize = a2.o_2.r(17)
                    b7.e_2.b(inner)
                    val deleteColor = b7.a_2.b()
                    l8_2.c(deleteLabel, null, deleteColor, deleteLabelSize, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
                        inner, 3072, 0, 65522)
                    c6.v_2.d(inner)
                }
                c6.v_2.d(inner)
            }
            inner.H()
            inner.H()
            inner.H()
            inner.H()
            inner.q()
            inner.H()
            inner.H()
            inner.u(578896461)
            // Message rows are only shown while the view model has text for them.
            if (viewModel.primaryMessage().value.length > 0) {
                LabeledClickableRow(columnScope.c(false), viewModel.primaryMessage().value, DismissPrimaryMessageAction(viewModel), inner, 0)
            }
            inner.H()
            if (viewModel.secondaryMessage().value.length > 0) {
                LabeledClickableRow(columnScope.c(false), viewModel.secondaryMessage().value, DismissSecondaryMessageAction(viewModel), inner, 0)
            }
            c6.v_2.d(inner)
            val endMarker = f0_2.a_5
        }
    }
    // The whole body is passed to the theme wrapper as a remembered lambda keyed by this group.
    b7.e_2.a(false, v0.b_2.b(c, -1688351903, content), c, 48, 1)
    val scope = c.V()
    // Recomposition calls the screen again with the same view model.
    if (scope != null) scope.d = { next: o0.i_2, _: Int -> TaskDetailsScreen(viewModel, next, changed or 1) }
}
