package app.visitor;

public abstract class ChainedVisitor {
    protected final int api;
    protected ChainedVisitor delegate;
    private static final String[] encryptedStrings;
    private static final String[] decodedStrings;

    static {
        String[] strings = new String[8];
        int count = unpackStrings("\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0000\u0001\u0000\u0001\u0000", '\u0010', 18, strings, 0);
        unpackStrings("\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0001\u0000\u0001\u0000\u0001\u0000", '!', 13, strings, count);
        encryptedStrings = strings;
        decodedStrings = new String[8];
    }

    protected ChainedVisitor(int api) throws Throwable {
        this(api, null);
    }

    protected ChainedVisitor(int api, ChainedVisitor delegate) throws Throwable {
        if (api != 589824 && api != 524288 && api != 458752 && api != 393216 && api != 327680 && api != 262144
                && api != 17432576) {
            throw new IllegalArgumentException(decode(544202640 - (char) -19664, 544202640 - (char) -22210,
                    (int) 4853857218774L) + api);
        }
        if (api == 17432576) {
            Checker.checkExperimentalApi(this);
        }
        this.api = api;
        this.delegate = delegate;
    }

    public void visit(
            final int version,
            final int access,
            final String name,
            final String signature,
            final String superName,
            final String[] interfaces)    throws Exception{
        if(this.api < 524288 && (access & 0x10000) != 0) {
            throw new UnsupportedOperationException(decode(395438190 - 3180, -395438190 - 5510, (int) 102061703266485L));
        }
        if (delegate != null) {
            delegate.visit(version, access, name, signature, superName, interfaces);
        }
    }

    public void visitSource(final String source, final String debug) throws Exception {
        if (delegate != null) {
            delegate.visitSource(source, debug);
        }
    }

    public ModuleVisitor visitModule(final String name, final int access, final String version) throws Throwable {
        if(this.api < 393216) {
            throw new UnsupportedOperationException(decode(2099348190 + 26987, -2099348190 - 18151, (int) 23096138510589L));
        }
        if (delegate != null) {
            return delegate.visitModule(name, access, version);
        }
        return null;
    }

    public void visitNestHost(final String nestHost)  {
        if (this.api < 458752) {
            throw new UnsupportedOperationException(decode(1270199370 - (char) -7482, -1270068300 + -(char) -10732,
                    (int) 91204900654385L));
        }
        if (delegate != null) {
            delegate.visitNestHost(nestHost);
        }
    }

    public void visitOuterClass(final String owner, final String name, final String descriptor) throws Exception {
        if (delegate != null) {
            delegate.visitOuterClass(owner, name, descriptor);
        }
    }

    public AnnotationVisitor visitAnnotation(final String descriptor, final boolean visible) throws Throwable {
        if (delegate != null) {
            return delegate.visitAnnotation(descriptor, visible);
        }
        return null;
    }

    public AnnotationVisitor visitTypeAnnotation( final int typeRef, final TypePath typePath, final String descriptor, final boolean visible) throws Throwable {
        if(this.api < 327680) {
            throw new UnsupportedOperationException(decode(-793104570 - 32251, 793104570 + (char) -32727, (int) 42223030365689L));
        }
        if (delegate != null) {
            return delegate.visitTypeAnnotation(typeRef, typePath, descriptor, visible);
        }
        return null;
    }

    public void visitAttribute(final Attribute attribute) {
        if (delegate != null) {
            delegate.visitAttribute(attribute);
        }
    }

    public void visitNestMember(final String nestMember) throws Exception {
        if(this.api < 458752) {
            throw new UnsupportedOperationException(decode(2129625360 + 24743, -2129625360 - 10050, (int) 68472498273540L));
        }
        if (delegate != null) {
            delegate.visitNestMember(nestMember);
        }
    }

    public void visitPermittedSubclass(final String permittedSubclass) throws Exception {
        if(this.api < 589824) {
            throw new UnsupportedOperationException(decode(-1142275050 + -(char) -9023, -1142275050 + -(char) -11583,
                    (int) 125910118906853L));
        }
        if (delegate != null) {
            delegate.visitPermittedSubclass(permittedSubclass);
        }
    }

    public void visitInnerClass(final String name, final String outerName, final String innerName, final int access) throws Exception {
        if (delegate != null) {
            delegate.visitInnerClass(name, outerName, innerName, access);
        }
    }

    public RecordComponentVisitor visitRecordComponent( final String name, final String descriptor, final String signature) throws Throwable {
        if(this.api < 524288) {
            throw new UnsupportedOperationException(decode(-54394050 + -(char) -30976, 54394050 + (char) -6423,
                    (int) 48541665927311L));
        }
        if (delegate != null) {
            return delegate.visitRecordComponent(name, descriptor, signature);
        }
        return null;
    }

    public FieldVisitor visitField(
            final int access,
            final String name,
            final String descriptor,
            final String signature,
            final Object value) throws Throwable{
        if (delegate != null) {
            return delegate.visitField(access, name, descriptor, signature, value);
        }
        return null;
    }
    
    public MethodVisitor visitMethod(
            final int access,
            final String name,
            final String descriptor,
            final String signature,
            final String[] exceptions) throws Throwable {
        if (delegate != null) {
            return delegate.visitMethod(access, name, descriptor, signature, exceptions);
        }
        return null;
    }

    public void visitEnd()  {
        if (delegate != null) {
            delegate.visitEnd();
        }
    }

    // Splits a packed string into length-prefixed chunks and unmasks each chunk into out, starting at index.
    private static int unpackStrings(String packed, int firstLength, int seed, String[] out, int index) {
        int length = packed.length();
        int chunkLength = firstLength;
        int offset = -1;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int i = 0;
            do {
                int key;
                switch (i % 7) {
                    case 0: key = 47; break;
                    case 1: key = 42; break;
                    case 2: key = 43; break;
                    case 3: key = 46; break;
                    case 4: key = 41; break;
                    case 5: key = 107; break;
                    default: key = 24;
                }
                chars[i] = (char) (chars[i] ^ (seed ^ key));
                i++;
            } while (i < chars.length);
            out[index++] = new String(chars).intern();
            if ((offset += chunkLength) < length) {
                chunkLength = packed.charAt(offset);
            } else {
                return index;
            }
        }
    }

    // Decrypts the string constant selected by the arguments and caches it.
    private static String decode(int indexKey, int startKeys, int salt) {
        int index = (indexKey ^ salt ^ 23734) & 0xFFFF;
        if(decodedStrings[index] == null){
            char[] val = encryptedStrings[index].toCharArray();
            int mask = val[0] & 0xff;
            switch(mask){
                case 0: mask = 172; break;
                case 1: mask = 63; break;
                case 2: mask = 94; break;
                case 3: mask = 192; break;
                case 4: mask = 184; break;
                case 5: mask = 143; break;
                case 6: mask = 151; break;
                case 7: mask = 214; break;
                case 8: mask = 136; break;
                case 9: mask = 72; break;
                case 10: mask = 219; break;
                case 11: mask = 208; break;
                case 12: mask = 23; break;
                case 13: mask = 87; break;
                case 14: mask = 255; break;
                case 15: mask = 242; break;
                case 16: mask = 8; break;
                case 17: mask = 59; break;
                case 18: mask = 187; break;
                case 19: mask = 5; break;
                case 20: mask = 35; break;
                case 21: mask = 199; break;
                case 22: mask = 250; break;
                case 23: mask = 46; break;
                case 24: mask = 67; break;
                case 25: mask = 40; break;
                case 26: mask = 88; break;
                case 27: mask = 34; break;
                case 28: mask = 57; break;
                case 29: mask = 185; break;
                case 30: mask = 213; break;
                case 31: mask = 231; break;
                case 32: mask = 239; break;
                case 33: mask = 174; break;
                case 34: mask = 144; break;
                case 35: mask = 105; break;
                case 36: mask = 36; break;
                case 37: mask = 156; break;
                case 38: mask = 62; break;
                case 39: mask = 175; break;
                case 40: mask = 245; break;
                case 41: mask = 249; break;
                case 42: mask = 50; break;
                case 43: mask = 121; break;
                case 44: mask = 17; break;
                case 45: mask = 6; break;
                case 46: mask = 139; break;
                case 47: mask = 3; break;
                case 48: mask = 15; break;
                case 49: mask = 181; break;
                case 50: mask = 128; break;
                case 51: mask = 110; break;
                case 52: mask = 152; break;
                case 53: mask = 241; break;
                case 54: mask = 134; break;
                case 55: mask = 112; break;
                case 56: mask = 125; break;
                case 57: mask = 194; break;
                case 58: mask = 22; break;
                case 59: mask = 27; break;
                case 60: mask = 182; break;
                case 61: mask = 92; break;
                case 62: mask = 98; break;
                case 63: mask = 132; break;
                case 64: mask = 68; break;
                case 65: mask = 138; break;
                case 66: mask = 145; break;
                case 67: mask = 29; break;
                case 68: mask = 129; break;
                case 69: mask = 141; break;
                case 70: mask = 84; break;
                case 71: mask = 233; break;
                case 72: mask = 24; break;
                case 73: mask = 83; break;
                case 74: mask = 186; break;
                case 75: mask = 177; break;
                case 76: mask = 45; break;
                case 77: mask = 60; break;
                case 78: mask = 54; break;
                case 79: mask = 70; break;
                case 80: mask = 12; break;
                case 81: mask = 73; break;
                case 82: mask = 116; break;
                case 83: mask = 201; break;
                case 84: mask = 124; break;
                case 85: mask = 51; break;
                case 86: mask = 166; break;
                case 87: mask = 226; break;
                case 88: mask = 193; break;
                case 89: mask = 14; break;
                case 90: mask = 149; break;
                case 91: mask = 106; break;
                case 92: mask = 205; break;
                case 93: mask = 146; break;
                case 94: mask = 79; break;
                case 95: mask = 225; break;
                case 96: mask = 42; break;
                case 97: mask = 142; break;
                case 98: mask = 230; break;
                case 99: mask = 154; break;
                case 100: mask = 91; break;
                case 101: mask = 190; break;
                case 102: mask = 108; break;
                case 103: mask = 49; break;
                case 104: mask = 111; break;
                case 105: mask = 161; break;
                case 106: mask = 215; break;
                case 107: mask = 133; break;
                case 108: mask = 191; break;
                case 109: mask = 97; break;
                case 110: mask = 164; break;
                case 111: mask = 229; break;
                case 112: mask = 26; break;
                case 113: mask = 150; break;
                case 114: mask = 21; break;
                case 115: mask = 74; break;
                case 116: mask = 246; break;
                case 117: mask = 7; break;
                case 118: mask = 244; break;
                case 119: mask = 64; break;
                case 120: mask = 43; break;
                case 121: mask = 243; break;
                case 122: mask = 118; break;
                case 123: mask = 216; break;
                case 124: mask = 130; break;
                case 125: mask = 109; break;
                case 126: mask = 96; break;
                case 127: mask = 200; break;
                case 128: mask = 171; break;
                case 129: mask = 82; break;
                case 130: mask = 160; break;
                case 131: mask = 206; break;
                case 132: mask = 41; break;
                case 133: mask = 204; break;
                case 134: mask = 236; break;
                case 135: mask = 179; break;
                case 136: mask = 176; break;
                case 137: mask = 32; break;
                case 138: mask = 228; break;
                case 139: mask = 19; break;
                case 140: mask = 126; break;
                case 141: mask = 238; break;
                case 142: mask = 102; break;
                case 143: mask = 155; break;
                case 144: mask = 76; break;
                case 145: mask = 75; break;
                case 146: mask = 66; break;
                case 147: mask = 163; break;
                case 148: mask = 38; break;
                case 149: mask = 197; break;
                case 150: mask = 25; break;
                case 151: mask = 127; break;
                case 152: mask = 65; break;
                case 153: mask = 10; break;
                case 154: mask = 86; break;
                case 155: mask = 28; break;
                case 156: mask = 220; break;
                case 157: mask = 18; break;
                case 158: mask = 58; break;
                case 159: mask = 189; break;
                case 160: mask = 2; break;
                case 161: mask = 1; break;
                case 162: mask = 153; break;
                case 163: mask = 69; break;
                case 164: mask = 147; break;
                case 165: mask = 222; break;
                case 166: mask = 252; break;
                case 167: mask = 135; break;
                case 168: mask = 30; break;
                case 169: mask = 254; break;
                case 170: mask = 93; break;
                case 171: mask = 113; break;
                case 172: mask = 47; break;
                case 173: mask = 53; break;
                case 174: mask = 157; break;
                case 175: mask = 178; break;
                case 176: mask = 221; break;
                case 177: mask = 44; break;
                case 178: mask = 202; break;
                case 179: mask = 212; break;
                case 180: mask = 0; break;
                case 181: mask = 224; break;
                case 182: mask = 210; break;
                case 183: mask = 162; break;
                case 184: mask = 253; break;
                case 185: mask = 137; break;
                case 186: mask = 148; break;
                case 187: mask = 234; break;
                case 188: mask = 100; break;
                case 189: mask = 122; break;
                case 190: mask = 9; break;
                case 191: mask = 33; break;
                case 192: mask = 235; break;
                case 193: mask = 104; break;
                case 194: mask = 80; break;
                case 195: mask = 159; break;
                case 196: mask = 55; break;
                case 197: mask = 188; break;
                case 198: mask = 103; break;
                case 199: mask = 114; break;
                case 200: mask = 169; break;
                case 201: mask = 16; break;
                case 202: mask = 223; break;
                case 203: mask = 31; break;
                case 204: mask = 85; break;
                case 205: mask = 168; break;
                case 206: mask = 89; break;
                case 207: mask = 99; break;
                case 208: mask = 196; break;
                case 209: mask = 218; break;
                case 210: mask = 95; break;
                case 211: mask = 107; break;
                case 212: mask = 78; break;
                case 213: mask = 158; break;
                case 214: mask = 20; break;
                case 215: mask = 140; break;
                case 216: mask = 247; break;
                case 217: mask = 180; break;
                case 218: mask = 37; break;
                case 219: mask = 77; break;
                case 220: mask = 198; break;
                case 221: mask = 13; break;
                case 222: mask = 183; break;
                case 223: mask = 39; break;
                case 224: mask = 227; break;
                case 225: mask = 52; break;
                case 226: mask = 203; break;
                case 227: mask = 71; break;
                case 228: mask = 217; break;
                case 229: mask = 173; break;
                case 230: mask = 240; break;
                case 231: mask = 170; break;
                case 232: mask = 123; break;
                case 233: mask = 167; break;
                case 234: mask = 131; break;
                case 235: mask = 115; break;
                case 236: mask = 81; break;
                case 237: mask = 117; break;
                case 238: mask = 56; break;
                case 239: mask = 90; break;
                case 240: mask = 251; break;
                case 241: mask = 237; break;
                case 242: mask = 61; break;
                case 243: mask = 232; break;
                case 244: mask = 209; break;
                case 245: mask = 211; break;
                case 246: mask = 120; break;
                case 247: mask = 48; break;
                case 248: mask = 4; break;
                case 249: mask = 165; break;
                case 250: mask = 119; break;
                case 251: mask = 101; break;
                case 252: mask = 11; break;
                case 253: mask = 207; break;
                case 254: mask = 195; break;
                default: mask = 248;
            }
            int key2 = (((startKeys ^ salt) & 0xFF) - mask) & 0xFF;
            int key3 = ((((startKeys ^ salt) & 0xFFFF) >>> 8) - mask) & 0xFF;
            for(int i = 0; i < val.length; i++){
                if(i % 2 == 0){
                    val[i] ^= key2;
                    key2 = ((key2 << 5) | (key2 >>> 3)) & 0xFF;
                    key2 ^= val[i];
                    key2 &= 0xFF;
                } else{
                    val[i] ^= key3;
                    key3 = ((key3 << 5) | (key3 >>> 3)) & 0xFF;
                    key3 ^= val[i];
                    key3 &= 0xFF;
                }
            }
            decodedStrings[index] = new String(val).intern();
        }
        return decodedStrings[index];
    }
}
