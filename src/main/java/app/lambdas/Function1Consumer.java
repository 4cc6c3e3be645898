package app.lambdas;

import fr.m6.m6replay.feature.linkaccount.domain.usecase.SubmitLinkAccountUseCase;
import fr.m6.m6replay.feature.operator.OperatorDetector;
import fr.m6.m6replay.feature.search.viewmodel.SearchViewModel;
import fr.m6.m6replay.fragment.LegacySplashFragment;

import i70.l_2;

/** Passes each value on to the wrapped function; the index tells which call site created it. */
public final class Function1Consumer implements c60.f_2 {
    /**
     * This is called once for each value; its return value is dropped, so only its side effects
     * matter.
     */
    public final l_2 mapper;

    /**
     * Selects a case without any range check; every case, default included, does the same work.
     */
    public final int index;

    @Override
    public final void accept(Object value) {
        // The cases differ only in the static field some of them read into a local. The value
        // reaches the function as given, null included, and anything the function throws leaves
        // accept uncaught.
        switch (this.index) {
            // Each case calls the function exactly once per value and stops there; no case falls
            // through into the next.
            case 0: {
                l_2 function = this.mapper;
                int flags = SubmitLinkAccountUseCase.DEFAULT_FLAGS;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 1: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 2: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 3: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 4: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 5: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 6: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 7: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 8: {
                l_2 function = this.mapper;
                Long[] operatorIds = OperatorDetector.operatorIds;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 9: {
                l_2 function = this.mapper;
                Long[] operatorIds = OperatorDetector.operatorIds;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 10: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 11: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 12: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 13: {
                l_2 function = this.mapper;
                int initialValue = SearchViewModel.INITIAL_VALUE;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 14: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 15: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 16: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 17: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 18: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 19: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 20: {
                l_2 function = this.mapper;
                int initialState = LegacySplashFragment.INITIAL_STATE;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 21: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 22: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 23: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 24: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 25: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 26: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 27: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            case 28: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
                break;
            }
            // Indexes above 28, and negative ones, end here and still call the function exactly
            // once.
            default: {
                l_2 function = this.mapper;
                oj.a_2.m(function, "$tmp0");
                function.invoke(value);
            }
        }

    }

    /**
     * The function and index are stored as given, with no check at construction.
     */
    public Function1Consumer(l_2 function, int index) {
        this.index = index;
        this.mapper = function;
    }
}
